/*
 * Receives the ProtocolActBean that ProtocolPresenter loads successfully.
 */
package ai.talbevan.haike.ui.main.protocol

import ai.talbevan.haike.base.view.BaseView

interface ProtocolView : BaseView {
    fun getProtocolSucc(protocolBean: ProtocolActBean)
}
