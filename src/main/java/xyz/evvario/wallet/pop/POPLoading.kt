package xyz.evvario.wallet.pop

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import xyz.evvario.wallet.R

// 加载弹窗: the spinner AppUtil.showLoading shows until dismissLoading.
class POPLoading(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_loading
    }
}
