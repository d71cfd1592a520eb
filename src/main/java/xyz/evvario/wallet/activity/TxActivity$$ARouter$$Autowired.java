/*
 * Copies the "type", "source" and "ca" string extras from a TxActivity's launch intent into its
 * fields when ARouter injects it. Each lookup passes the field's current value as the default, so
 * the field keeps that value when the intent has no extras bundle or the key is absent.
 */
package xyz.evvario.wallet.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TxActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the target is not a TxActivity.
        TxActivity activity = (TxActivity) target;
        // fields are read directly so that uninitialized lateinit values don't throw
        activity.type = activity.getIntent().getExtras() == null ? activity.type
                : activity.getIntent().getExtras().getString("type", activity.type);
        activity.source = activity.getIntent().getExtras() == null ? activity.source
                : activity.getIntent().getExtras().getString("source", activity.source);
        activity.ca = activity.getIntent().getExtras() == null ? activity.ca
                : activity.getIntent().getExtras().getString("ca", activity.ca);
    }
}
