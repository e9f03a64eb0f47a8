package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * Quantity of one equipment type on an order.
 */
public class EquipmentTypeQtyVO {
}
