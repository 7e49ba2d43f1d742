/*
 * Plain mutable holder for one task's fields. sp and time have getters only, so they keep whatever
 * the source data set, while the other fields also have setters for tasks built in code.
 */
package com.cyvera.task.bean;

/**
 * One task of the task centre, from the "task" string resource (JSON) or built in code. sp is the
 * preference key under which the time of the task's last payment is kept; time is its cooldown in
 * seconds; way names what a tap does.
 */
public class TaskBean {
    private String name;
    private String desc;
    private String action;
    private int amount;
    private String sp;
    /**
     * Primitive int, so it reads as 0 when the source leaves it out.
     */
    private int time;
    private String way;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSp() {
        return sp;
    }

    public int getTime() {
        return time;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
