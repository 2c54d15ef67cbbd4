package com.evrifen.ghshome.models.push;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * Push subscriptions of this device: the current village as a tag, and the room and the user as
 * aliases, so a push can reach a village, a room or a user.
 */
public class AliPushManager {
    private static final String TAG = "AliPushManager";
    private static final AliPushManager INSTANCE = new AliPushManager();
    private final CloudPushService pushService = PushServiceFactory.getCloudPushService();
    private final CommonCallback logCallback = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            Log.d(TAG, "push: " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            Log.w(TAG, "push failed " + errorCode + ": " + errorMessage);
        }
    };

    public static AliPushManager getInstance() {
        return INSTANCE;
    }

    public void bindAll(int villageId, int roomId, int userId) {
        this.pushService.bindTag(CloudPushService.DEVICE_TARGET, new String[]{"village_" + villageId}, null, this.logCallback);
        this.pushService.addAlias("room_" + roomId, this.logCallback);
        this.pushService.addAlias("user_" + userId, this.logCallback);
    }

    /** Drops the village's tag and every alias. */
    public void unbindAll(int villageId) {
        this.pushService.unbindTag(CloudPushService.DEVICE_TARGET, new String[]{"village_" + villageId}, null, this.logCallback);
        this.pushService.removeAlias(null, this.logCallback);
    }

    /** Logs the device's tags. */
    public void selectTag() {
        this.pushService.listTags(CloudPushService.DEVICE_TARGET, this.logCallback);
    }

    /** Logs the names (aliases) the device is bound to. */
    public void selectBleName() {
        this.pushService.listAliases(this.logCallback);
    }
}
