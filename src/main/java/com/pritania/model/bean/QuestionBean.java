/*
 * Holds one parsed question round: a code and, inside data, the list of questions, each with its
 * text, its option strings and an int answer.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * Reply of question/get_pk_ques_by_type: one round of questions.
 */
public class QuestionBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The list sits one level down under data, so callers read getData().getQuestion_list(), and
     * data is null if the reply lacks it.
     */
    public static class Data {
        private List<Question> question_list;

        public List<Question> getQuestion_list() {
            return question_list;
        }
    }

    public static class Question {
        private String question;
        private List<String> options;
        private int answer;

        public String getQuestion() {
            return question;
        }

        public List<String> getOptions() {
            return options;
        }

        public int getAnswer() {
            return answer;
        }
    }
}
