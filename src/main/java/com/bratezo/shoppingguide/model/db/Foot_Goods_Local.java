package com.bratezo.shoppingguide.model.db;

/**
 * The local record of one browsed goods item.
 */
public class Foot_Goods_Local {
}
