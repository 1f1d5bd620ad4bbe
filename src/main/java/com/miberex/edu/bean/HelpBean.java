/*
 * Holds the common questions reply as a list of DataBean, each a question and its answer text.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 常见问题 (/api/getCommonProblemList).
 */
public class HelpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String problem;
        private String answer;

        public String getProblem() {
            return problem;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
