/*
 * Reply to the question requests: a status, a message and a list of question beans. The screens
 * treat status "0" with a non-empty list as success. Each DataBean is one question. selectId is
 * the only field the code changes: it holds the user's pick, which handIn compares with correct.
 */
package com.jaltedor.haoxue.qb.model;

import java.io.Serializable;
import java.util.List;

public class VExamModel {

    private String status;
    private String message;
    /**
     * May be null or empty; the card screens check both before they build any card.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, because the beans are handed to the card fragments' newInstance.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String titleimg;
        /**
         * More than one character here makes BaseCardActivity build a multiple-choice card.
         */
        private String correct;
        /**
         * Starts as an empty string rather than null, so an unanswered question compares unequal
         * to correct without a null check.
         */
        private String selectId = "";
        private String myAnswer;
        private String analysis;
        private String analysisimg;
        private List<AnswerBean> answer;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleimg() {
            return titleimg;
        }

        public String getCorrect() {
            return correct;
        }

        public String getSelectId() {
            return selectId;
        }

        public void setSelectId(String selectId) {
            this.selectId = selectId;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getAnalysisimg() {
            return analysisimg;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        /**
         * DataBean has no field of this type. It carries its own answer list, correct value,
         * selection and a mutable correctState.
         */
        public static class UnitListBean {

            private List<AnswerBean> unitAnswer;
            private String correct;
            /**
             * Like DataBean's selection, it defaults to an empty string.
             */
            private String selectId = "";
            private String myAnswer;
            private int correctState;

            public List<AnswerBean> getUnitAnswer() {
                return unitAnswer;
            }

            public String getCorrect() {
                return correct;
            }

            public String getSelectId() {
                return selectId;
            }

            public String getMyAnswer() {
                return myAnswer;
            }

            public int getCorrectState() {
                return correctState;
            }

            public void setCorrectState(int correctState) {
                this.correctState = correctState;
            }
        }
    }
}
