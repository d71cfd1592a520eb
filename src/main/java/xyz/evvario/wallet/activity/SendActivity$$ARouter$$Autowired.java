/*
 * Fills SendActivity's chainId and contract from the String extras of its launch Intent, keeping
 * each field's current value when the extras Bundle is null or lacks that key.
 */
package xyz.evvario.wallet.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SendActivity substitute = (SendActivity) target;
        // Each field is checked against the extras on its own, so one key can be present while the
        // other keeps its old value.
        substitute.chainId = substitute.getIntent().getExtras() == null ? substitute.chainId
                : substitute.getIntent().getExtras().getString("chainId", substitute.chainId);
        substitute.contract = substitute.getIntent().getExtras() == null ? substitute.contract
                : substitute.getIntent().getExtras().getString("contract", substitute.contract);
    }
}
