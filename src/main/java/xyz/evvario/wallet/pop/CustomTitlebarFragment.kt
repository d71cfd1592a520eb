/*
 * Title bar for a path selector that supplies its own layout and makes the ivClose icon call close
 * on psf.
 */
package xyz.evvario.wallet.pop

import android.view.View
import android.widget.ImageView
import com.molihuan.pathselector.fragment.AbstractTitlebarFragment
import xyz.evvario.wallet.R

class CustomTitlebarFragment : AbstractTitlebarFragment() {

    override fun setFragmentViewId(): Int {
        return R.layout.fragment_custom_titlebar
    }

    override fun getComponents(view: View) {
        // The inflated layout must contain ivClose for this lookup to succeed.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            psf.close()
        }
    }

}
