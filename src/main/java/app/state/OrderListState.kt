/*
 * Sealed wrapper with one result type holding a nullable list of orders.
 */
package app.state

import yc.com.safetyEngineer.model.bean.OrderInfo

sealed class OrderListState {
    data class OrdersLoaded(val orders: List<OrderInfo>?) : OrderListState()
}
