/*
 * Fills LaunchActivity's scheme field from its launch Intent when ARouter injects the activity. It
 * first fetches a SerializationService, then reads one string extra, and keeps the field's current
 * value when the Intent has no extras or lacks that key.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LaunchActivity substitute = (LaunchActivity)target;
    substitute.scheme = substitute.getIntent().getExtras() == null ? substitute.scheme : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.scheme);
  }
}
