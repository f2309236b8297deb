/*
 * Holds one record of text fields for the Firebase Realtime Database, which maps the public getter
 * and setter pairs to stored properties. Every value is a plain String with no checks, so nulls
 * and empty text pass straight through. The key lives beside the record but is kept out of what is
 * stored.
 */
package com.torvovik.pharmajobs.Model;

import com.google.firebase.database.Exclude;

public class Data {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType=viewType;
    }
    /**
     * Filled only through setKey, so it stays null until a caller sets it after building or
     * reading the object.
     */
    String mKey;

    String title;
    String cname;
    String dname;
    String abtcompany;
    String clocation;
    String cexperience;
    String limit;
    String csalary;
    String contact;
    String ncontact;
    String ecompany;
    String qcompany;
    String id;
    String date;

    /**
     * DataSnapshot.getValue(Data.class) needs this empty constructor to create the object before
     * it calls the setters.
     */
    public Data()
    {

    }

    /**
     * Sets only the fourteen string fields, in parameter order. viewType stays 0 and the key stays
     * null.
     */
    public Data(String title, String cname, String dname, String abtcompany, String clocation, String cexperience, String limit, String csalary, String contact, String ncontact, String ecompany, String qcompany, String id, String date) {
        this.title = title;
        this.cname = cname;
        this.dname = dname;
        this.abtcompany = abtcompany;
        this.clocation = clocation;
        this.cexperience = cexperience;
        this.limit = limit;
        this.csalary = csalary;
        this.contact = contact;
        this.ncontact = ncontact;
        this.ecompany = ecompany;
        this.qcompany = qcompany;
        this.id = id;
        this.date=date;

    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getAbtcompany() {
        return abtcompany;
    }

    public void setAbtcompany(String abtcompany) {
        this.abtcompany = abtcompany;
    }

    public String getClocation() {
        return clocation;
    }

    public void setClocation(String clocation) {
        this.clocation = clocation;
    }

    public String getCexperience() {
        return cexperience;
    }

    public void setCexperience(String cexperience) {
        this.cexperience = cexperience;
    }

    public String getLimit() { return limit; }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCsalary() {
        return csalary;
    }

    public void setCsalary(String csalary) {
        this.csalary = csalary;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getNcontact() {
        return ncontact;
    }

    public void setNcontact(String ncontact) {
        this.ncontact = ncontact;
    }

    public String getEcompany() {
        return ecompany;
    }

    public void setEcompany(String ecompany) {
        this.ecompany = ecompany;
    }

    public String getQcompany() {
        return qcompany;
    }

    public void setQcompany(String qcompany) {
        this.qcompany = qcompany;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Exclude
    public String getKey() {
        return mKey;
    }
    @Exclude
    public void setKey(String key) {
        mKey = key;
    }


}
