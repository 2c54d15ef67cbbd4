/*
 * Holder of the user's rooms. Each DataBean joins a room with its village, cell and the user's
 * role in it, and carries a client-side selected flag for choosing a room in a list.
 */
package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the user's rooms, each with its village.
 */
public class RoomListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /** Id of the user's room record. */
        private int id;
        /**
         * Differs from id: id names the user's record of the room, while roomId names the room
         * itself.
         */
        private int roomId;
        private int villageId;
        private int cellId;
        private int ghsUserId;
        /** 1 owner, 2 family, 3 tenant. */
        private int roleType;
        /**
         * The parts of the address, from village down to room number, are kept separate so callers
         * build the label themselves.
         */
        private String villageName;
        private String portionName;
        private String towerNumber;
        private String cellName;
        private String roomNumber;
        /** Chosen in the list (not from the server). */
        private boolean selected;

        public int getId() { return id; }
        public int getRoomId() { return roomId; }
        public int getVillageId() { return villageId; }
        public int getCellId() { return cellId; }
        public int getGhsUserId() { return ghsUserId; }
        public int getRoleType() { return roleType; }
        public String getVillageName() { return villageName; }
        public String getPortionName() { return portionName; }
        public String getTowerNumber() { return towerNumber; }
        public String getCellName() { return cellName; }
        public String getRoomNumber() { return roomNumber; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
