/*
 * Sealed set of results for a single message or a message list, either nullable.
 */
package app.state

import yc.com.safetyEngineer.model.bean.MessageInfo

sealed class MessageState {
    data class MessageLoaded(val message: MessageInfo?) : MessageState()

    data class MessageListLoaded(val messages: List<MessageInfo>?) : MessageState()
}
