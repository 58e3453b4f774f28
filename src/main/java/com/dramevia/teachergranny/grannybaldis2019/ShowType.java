package com.dramevia.teachergranny.grannybaldis2019;

/**
 * How the show orders the networks of a group: random shuffles it, order keeps the listed order.
 */
public enum ShowType {
    /**
     * random shuffles mains and subs separately and never mixes the two groups.
     */
    random, order
}
