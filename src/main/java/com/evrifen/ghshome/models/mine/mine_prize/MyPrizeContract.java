/*
 * Pairs the prize view, which adds nothing to BaseViewInterface, with a presenter that fetches one
 * page by user, offset and limit.
 */
package com.evrifen.ghshome.models.mine.mine_prize;

import com.evrifen.ghshome.base.BaseViewInterface;

/**
 * 我的奖品的契约类
 */

public interface MyPrizeContract {

    interface IMyPrizeView extends BaseViewInterface {}
    interface IMyPrizePresent{
        void getPrizeList(int userId, int offset, int limit);
    }
}
