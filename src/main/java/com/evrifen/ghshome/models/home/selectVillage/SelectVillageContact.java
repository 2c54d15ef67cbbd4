/*
 * Pairs the village-selection view, which adds nothing to the base view interface, with a
 * presenter that must fetch the room list for a user id.
 */
package com.evrifen.ghshome.models.home.selectVillage;

import com.evrifen.ghshome.base.BaseViewInterface;

public interface SelectVillageContact {
    interface ISelectVillageView extends BaseViewInterface {

    }
    interface ISelectVillagePresent{
        void getUserRoomList(int userId);

    }
}
