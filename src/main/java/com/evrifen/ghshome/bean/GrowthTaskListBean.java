/*
 * Nested holder of the growth task reply. DataBean carries the user's integral and three lists of
 * the same TaskBean type, which taskType tells apart. receiveNum is the only task field with a
 * setter, so it is the one value a caller can change after parsing.
 */
package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the growth tasks: the user's integral and the three task lists.
 */
public class GrowthTaskListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The user's total integral, not to be confused with TaskBean.integral, which belongs to a
         * single task.
         */
        private int integral;
        /**
         * No field is initialised, so a list missing from the reply stays null and must be checked
         * before iterating.
         */
        private List<TaskBean> limitTimeTaskList;
        private List<TaskBean> newPeopleTaskList;
        private List<TaskBean> everyDayTaskList;

        public int getIntegral() { return integral; }
        public List<TaskBean> getLimitTimeTaskList() { return limitTimeTaskList; }
        public List<TaskBean> getNewPeopleTaskList() { return newPeopleTaskList; }
        public List<TaskBean> getEveryDayTaskList() { return everyDayTaskList; }

        public static class TaskBean {
            private int integralTaskId;
            /** 1 new-user, 2 daily, 3 limited. */
            private int taskType;
            private String taskName;
            private String imageUrl;
            private int integral;
            private int everyDayNum;
            private int compleNum;
            private int receiveNum;

            public int getIntegralTaskId() { return integralTaskId; }
            public int getTaskType() { return taskType; }
            public String getTaskName() { return taskName; }
            public String getImageUrl() { return imageUrl; }
            public int getIntegral() { return integral; }
            public int getEveryDayNum() { return everyDayNum; }
            public int getCompleNum() { return compleNum; }
            public int getReceiveNum() { return receiveNum; }
            /**
             * Lets a caller update a task's count in place without fetching the list again.
             */
            public void setReceiveNum(int receiveNum) { this.receiveNum = receiveNum; }
        }
    }
}
