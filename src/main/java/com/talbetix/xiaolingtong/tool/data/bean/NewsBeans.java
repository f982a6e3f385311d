/*
 * One news item with display fields, payment fields and counters. Ten properties, from id through
 * free_percent, have setters, so a caller can build or edit an item. city, views, price and time
 * have getters only. NewsPay.NewsBean starts with a fresh instance of this class, so every field
 * there holds its Java default until filled.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** A news item; fee and price in fen, free_percent the share readable before paying. */
public class NewsBeans {
    private int id;
    private int type;
    private String title;
    private String summary;
    private String icon;
    private String author;
    private String link;
    private String link_type;
    /**
     * An int count of fen, so 150 means 1.50 yuan; it needs no rounding, unlike a float amount.
     */
    private int fee;
    private double free_percent;
    private int city;
    private int views;
    /**
     * Held as a String, unlike fee, so it must be parsed before any arithmetic or comparison with
     * fee.
     */
    private String price;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getLink_type() { return link_type; }
    public void setLink_type(String link_type) { this.link_type = link_type; }
    public int getFee() { return fee; }
    public void setFee(int fee) { this.fee = fee; }
    public double getFree_percent() { return free_percent; }
    /**
     * The value is stored as given, with no range check, so callers must keep it in whatever scale
     * the readers expect.
     */
    public void setFree_percent(double free_percent) { this.free_percent = free_percent; }
    public int getCity() { return city; }
    public int getViews() { return views; }
    public String getPrice() { return price; }
    public long getTime() { return time; }
}
