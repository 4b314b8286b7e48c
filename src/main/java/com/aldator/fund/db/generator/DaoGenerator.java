/*
 * Describes a greenDAO database schema and runs the greenDAO generator on it to write entity and
 * DAO source files. main creates one Schema, passes it to five helpers that each register one
 * entity and its columns on that shared schema, then hands the filled schema to generateAll. Each
 * helper has to run before generateAll, because generation reads the schema only at that point.
 */
package com.aldator.fund.db.generator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DaoGenerator {
    public static void main(String args[]) throws Exception {
        // The first argument is the schema version written into the generated code; the second is
        // the Java package the generated classes are placed in.
        Schema schema = new Schema(2, "com.aldator.fund.db.gen");
        addPurchase(schema);
        addRedeem(schema);
        addCache(schema);
        addMessage(schema);
        addNews(schema);
        // The output directory is an absolute path on the build machine, and generated classes
        // land beneath it in the package set on the Schema.
        new de.greenrobot.daogenerator.DaoGenerator().generateAll(schema, "/Users/developer/workspaceStudio/Fund_Android/app/src/main/java");
    }

    private static void addMessage(Schema schema) {
        Entity message = schema.addEntity("Jjd_messages");
        // Only the two message-style tables use an autoincrementing id; the other three entities
        // declare a plain id property.
        message.addIdProperty().autoincrement();
        // notNull marks the column as required in the generated table, unlike body, title and the
        // other plain properties below.
        message.addStringProperty("user_id").notNull();
        message.addIntProperty("message_id").notNull();
        message.addIntProperty("is_read").notNull();
        message.addStringProperty("body");
        message.addStringProperty("create_time");
        message.addStringProperty("title");
        message.addStringProperty("url");
        message.addIntProperty("priority");
    }

    private static void addNews(Schema schema) {
        Entity news = schema.addEntity("Jjd_news");
        news.addIdProperty().autoincrement();
        news.addStringProperty("user_id").notNull();
        news.addIntProperty("news_id").notNull();
        news.addStringProperty("product_code").notNull();
        news.addIntProperty("is_read").notNull();
        news.addStringProperty("abstracts");
        news.addStringProperty("create_time");
        news.addStringProperty("content");
        news.addStringProperty("title");
        news.addBooleanProperty("has_detail");
    }

    private static void addPurchase(Schema schema) {
        Entity purchase = schema.addEntity("Purchase");
        purchase.addIdProperty();
        purchase.addStringProperty("userId").notNull();
        purchase.addStringProperty("code");
        purchase.addStringProperty("nickname");
        purchase.addStringProperty("cat");
        purchase.addStringProperty("confirm_time");
        purchase.addStringProperty("NAV");
        purchase.addStringProperty("cost");
        purchase.addStringProperty("money");
        purchase.addStringProperty("deal_type");
    }

    private static void addRedeem(Schema schema) {
        Entity redeem = schema.addEntity("Redeem");
        redeem.addIdProperty();
        redeem.addStringProperty("userId").notNull();
        redeem.addStringProperty("code");
        redeem.addStringProperty("nickname");
        redeem.addStringProperty("cat");
        redeem.addStringProperty("confirm_time");
        redeem.addStringProperty("NAV");
        redeem.addStringProperty("shares");
    }

    private static void addCache(Schema schema) {
        Entity cache = schema.addEntity("HomeCache");
        cache.addIdProperty();
        cache.addStringProperty("userId").notNull();
        cache.addStringProperty("cache");
    }
}
