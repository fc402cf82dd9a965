/*
 * Implements GoodsCache without adding any members of its own.
 */
package com.bratezo.shoppingguide.data;

import com.bratezo.shoppingguide.data.cache.GoodsCache;

public class GoodsStore implements GoodsCache {
}
