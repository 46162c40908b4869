/*
 * Models a market listing that the marketitem lookup fills through its setters and that Firestore
 * maps through the same getter and setter pairs. productId is exposed under the field name
 * product-id.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

@Keep
public class MarketItem extends BaseModel {
    private String productId;
    private String title;
    private String image;
    private String file;
    private String creator;
    private String desc;
    private String decks;
    private String tags;
    private int price;
    private long updated;
    private boolean module;
    private String collection;

    /**
     * Firestore object mapping needs a public no-argument constructor to create the instance
     * before calling setters.
     */
    public MarketItem() {
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            MarketItem that = (MarketItem)o;
            // Compares eleven fields; file and the id held by BaseModel are not compared, so items
            // that differ only there are equal.
            return !Objects.equals(this.productId, that.productId) ? false : (!Objects.equals(this.title, that.title) ? false : (!Objects.equals(this.image, that.image) ? false : (!Boolean.valueOf(this.module).equals(that.module) ? false : (!Objects.equals(this.creator, that.creator) ? false : (!Objects.equals(this.desc, that.desc) ? false : (!Objects.equals(this.decks, that.decks) ? false : (!Objects.equals(this.collection, that.collection) ? false : (!Objects.equals(this.tags, that.tags) ? false : (!Integer.valueOf(this.price).equals(that.price) ? false : Long.valueOf(this.updated).equals(that.updated))))))))));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the same eleven fields equals compares, so equal items hash alike.
        return Objects.hash(new Object[]{this.productId, this.title, this.image, this.module, this.creator, this.desc, this.decks, this.collection, this.tags, this.price, this.updated});
    }

    public String getDecks() {
        return this.decks;
    }

    public List<String> getDecksList() {
        // Null decks gives an empty ArrayList. Otherwise the result is a fixed-size list of the
        // comma-separated parts, untrimmed, so "a, b" gives "a" and " b". Trailing empty parts are
        // dropped, so "a,b," gives two entries.
        return this.decks == null ? new ArrayList() : Arrays.asList(this.decks.split(","));
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Maps this property to the field name product-id; the setter carries the same annotation, so
     * reads and writes use one name.
     */
    @PropertyName("product-id")
    public String getProductId() {
        return this.productId;
    }

    public boolean isModule() {
        return this.module;
    }

    public String getFile() {
        return this.file;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTags() {
        return this.tags;
    }

    public int getPrice() {
        return this.price;
    }

    public long getUpdated() {
        return this.updated;
    }

    public String getCollection() {
        return this.collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @PropertyName("product-id")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDecks(String decks) {
        this.decks = decks;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setModule(boolean module) {
        this.module = module;
    }
}
