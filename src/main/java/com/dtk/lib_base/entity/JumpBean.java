/*
 * Gson fills it by field name, so the JSON keys are jump_type and jump_value; a missing type reads
 * 0.
 */
package com.dtk.lib_base.entity;

/**
 * Where a click leads: the jump type (1 opens a goods item) and its value.
 */
public class JumpBean {
    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
