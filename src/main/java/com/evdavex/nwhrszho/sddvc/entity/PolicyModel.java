/*
 * Mutable public fields and no logic; FeedbackActivity reads only code.
 */
package com.evdavex.nwhrszho.sddvc.entity;

/**
 * The server's answer: a code (200 when it went well) and, for the policy, its text.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
