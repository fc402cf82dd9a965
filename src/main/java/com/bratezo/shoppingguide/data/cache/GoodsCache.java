package com.bratezo.shoppingguide.data.cache;

/**
 * The local store of goods records.
 */
public interface GoodsCache {
}
