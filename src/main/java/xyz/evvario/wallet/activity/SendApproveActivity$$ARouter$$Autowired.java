/*
 * Copies the string extras chainId, contract, address, amount and source from the launching intent
 * onto a SendApproveActivity's fields. Each one reads Bundle.getString with the field's current
 * value as the default, so a key that is absent keeps what the field already holds. Only these
 * five keys are read.
 */
package xyz.evvario.wallet.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendApproveActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // A target of any other type throws ClassCastException here, before any field is set.
        SendApproveActivity substitute = (SendApproveActivity) target;
        // With no extras, or no key, each field keeps its current value.
        substitute.chainId = substitute.getIntent().getExtras() == null ? substitute.chainId
                : substitute.getIntent().getExtras().getString("chainId", substitute.chainId);
        substitute.contract = substitute.getIntent().getExtras() == null ? substitute.contract
                : substitute.getIntent().getExtras().getString("contract", substitute.contract);
        substitute.address = substitute.getIntent().getExtras() == null ? substitute.address
                : substitute.getIntent().getExtras().getString("address", substitute.address);
        substitute.amount = substitute.getIntent().getExtras() == null ? substitute.amount
                : substitute.getIntent().getExtras().getString("amount", substitute.amount);
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source
                : substitute.getIntent().getExtras().getString("source", substitute.source);
    }
}
