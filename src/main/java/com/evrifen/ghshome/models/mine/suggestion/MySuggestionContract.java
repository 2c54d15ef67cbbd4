/*
 * Declares the feedback screen's contract. The view adds no members of its own. The presenter
 * uploads feedback text with three image URL slots and requests an OSS token. The model's
 * getOssToken reports back through a RequestStatus callback.
 */
package com.evrifen.ghshome.models.mine.suggestion;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.base.network.RequestStatus;

/**
 * 意见反馈 contract详情类
 */

public interface MySuggestionContract {
    String OSS_TOKEN = "oss_token";

    public interface IMySuggestionView extends BaseViewInterface {

    }

    public interface IMySuggestionPresent {
        void uploadSuggestion(int userId, int roomId, int villageId, String contnet,
                              String imageUrl1, String imageUrl2, String imageUrl3, String tag);
        void getOssToken(String tag);
    }

    public interface IMySuggestionModel {
        /**
         * The result arrives later through the RequestStatus passed in, not as a return value.
         */
        void getOssToken(RequestStatus requestStatus, String tag);
    }
}
