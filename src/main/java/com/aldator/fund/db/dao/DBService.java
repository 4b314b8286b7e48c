/*
 * Holds static DAOs for the purchase, redeem, home cache, news and message tables, filled once by
 * getInstance from the "fund_tlc.db" session. Each query method checks its DAO for null, so calls
 * made before init return empty lists, null or false instead of reaching the database. News and
 * message rows are scoped to the user id read from shared preferences under "uid"; a missing or
 * empty uid makes reads come back empty or null and writes do nothing. Each server list is synced
 * in two steps: saveNewsList or saveMessages inserts rows not yet stored, and removeDeleteNews or
 * removeDeleteMessages deletes stored rows absent from the list. Is_read is 0 for unread and 1 for
 * read.
 */
package com.aldator.fund.db.dao;

import android.content.Context;

import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.gen.DaoSession;
import com.aldator.fund.db.gen.HomeCacheDao;
import com.aldator.fund.db.gen.Jjd_messages;
import com.aldator.fund.db.gen.Jjd_messagesDao;
import com.aldator.fund.db.gen.Jjd_news;
import com.aldator.fund.db.gen.Jjd_newsDao;
import com.aldator.fund.db.gen.PurchaseDao;
import com.aldator.fund.db.gen.RedeemDao;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.domain.network.ReportNewsListBean;

import java.util.ArrayList;
import java.util.List;

public class DBService {
    private static DBService service;
    /**
     * Static, so the session and every DAO are shared across the process and are assigned only by
     * the first getInstance call.
     */
    private static DaoSession daoSession;
    private static PurchaseDao purchaseDao;
    private static RedeemDao redeemDao;
    private static HomeCacheDao homeCacheDao;
    private static Jjd_newsDao newsDao;
    private static Jjd_messagesDao messageDao;

    private DBService() { }

    public static void init(Context context) {
        DBService.getInstance(context);
    }

    public static DBService getInstance(Context context) {
        if(service == null) {
            synchronized (DBService.class) {
                service = new DBService();
                // These DAO fields keep the session obtained here even if DBHelper later switches
                // its shared master to another database name.
                daoSession = DBHelper.getDaoSession(context, "fund_tlc.db");

                //purchase交易表
                purchaseDao = daoSession.getPurchaseDao();
                //redeem赎回表
                redeemDao = daoSession.getRedeemDao();
                //首页缓存表
                homeCacheDao = daoSession.getHomeCacheDao();
                //基金侦探news表
                newsDao = daoSession.getJjd_newsDao();
                //基金侦探message表
                messageDao = daoSession.getJjd_messagesDao();
            }
        }
        return service;
    }

    /**
     * ==========================================
     * #jjd_news基金侦探消息
     * ==========================================
     */
    public static List<Integer> getAllUnReadNewsId(String productCode) {
        // The uid filter means rows saved under another user in the same table are never returned.
        String uid = FundApplication.getSharedPreferences("uid");
        List<Integer> ids = new ArrayList<>();
        if(newsDao != null && uid != null && uid.length() > 0) {
            // Unread means Is_read equals 0 for this user and product; only the news ids are
            // collected, in query order.
            List<Jjd_news> newsList = newsDao.queryBuilder().where(Jjd_newsDao.Properties.User_id.eq(uid),
                                               Jjd_newsDao.Properties.Product_code.eq(productCode),
                                               Jjd_newsDao.Properties.Is_read.eq(0)).list();
            for(Jjd_news news: newsList) {
                ids.add(news.getNews_id());
            }
        }
        return ids;
    }

    public static List<Jjd_news> getAllUnReadNews(String productCode) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(newsDao != null && uid != null && uid.length() > 0) {
            return newsDao.queryBuilder().where(Jjd_newsDao.Properties.User_id.eq(uid),
                            Jjd_newsDao.Properties.Product_code.eq(productCode),
                            Jjd_newsDao.Properties.Is_read.eq(0)).list();
        }
        // Returns null rather than an empty list when the DAO or uid is missing; setAllReadNews
        // checks for that null.
        return null;
    }

    public static Jjd_news getNewsById(int newsId) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(newsDao != null && uid != null && uid.length() > 0) {
            // unique() expects at most one row per user and news id; saveNewsList only inserts
            // after this lookup finds nothing, which keeps that rule for rows it adds.
            Jjd_news newsObj =  (Jjd_news) newsDao.queryBuilder().where(Jjd_newsDao.Properties.User_id.eq(uid),
                    Jjd_newsDao.Properties.News_id.eq(newsId)).unique();
            return newsObj;
        }
        return null;
    }

    public static boolean setReadByNewsId(int newsId) {
        if(newsDao != null) {
            Jjd_news newsObj = getNewsById(newsId);
            if(newsObj != null) {
                newsObj.setIs_read(1);
                newsDao.update(newsObj);
            }
            // True only means the DAO exists; it is also returned when no row matched or the uid
            // was empty.
            return true;
        }
        return false;
    }

    public static boolean setAllReadNews(String productCode) {
        if(newsDao != null) {
            // Re-runs the unread query for the product, then writes each row back with Is_read set
            // to 1, one update per row.
            List<Jjd_news> newsList = getAllUnReadNews(productCode);
            if(newsList != null) {
                for (Jjd_news news: newsList) {
                    news.setIs_read(1);
                    newsDao.update(news);
                }
            }
            return true;
        }
        return false;
    }

    public static List<ReportNewsListBean> getAllNews(String productCode) {
        String uid = FundApplication.getSharedPreferences("uid");
        List<ReportNewsListBean> newsList = new ArrayList<>();
        if(newsDao != null && uid != null && uid.length() > 0) {
            List<Jjd_news> newsObj = newsDao.queryBuilder().where(Jjd_newsDao.Properties.User_id.eq(uid),
                             Jjd_newsDao.Properties.Product_code.eq(productCode)).orderDesc(Jjd_newsDao.Properties.News_id).list();
            if(newsObj !=null && newsObj.size() > 0) {
                for(Jjd_news news: newsObj) {
                    // Each bean carries the locally stored is_read, so the caller sees read marks
                    // made on this device.
                    newsList.add(new ReportNewsListBean(news.getAbstracts(), news.getCreate_time(), news.getNews_id(),
                                 news.getContent(), news.getTitle(), news.getHas_detail(), news.getIs_read()));
                }
            }
        }
        return newsList;
    }

    public static void saveNewsList(List<ReportNewsListBean> newsList, String productCode) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(newsDao != null && newsList != null && uid != null && uid.length() > 0) {
            for (ReportNewsListBean news : newsList) {
                // Rows already stored are skipped, so a local read mark survives a refresh: news 7
                // stored with Is_read 1 and sent again with 0 stays 1.
                if(getNewsById(news.news_id) == null) {
                    Jjd_news newsObj = new Jjd_news();
                    newsObj.setUser_id(uid);
                    newsObj.setNews_id(news.news_id);
                    newsObj.setIs_read(news.is_read);
                    newsObj.setProduct_code(productCode);
                    newsObj.setAbstracts(news.abstracts);
                    newsObj.setCreate_time(news.create_time);
                    newsObj.setContent(news.content);
                    newsObj.setTitle(news.title);
                    newsObj.setHas_detail(news.has_detail);
                    // Only news ids absent for this user reach here, so the insert adds a new row
                    // rather than overwriting local state.
                    newsDao.insertOrReplace(newsObj);
                }
            }
        }
    }

    public static void removeDeleteNews(List<ReportNewsListBean> newsList, String productCode) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(newsDao != null && newsList != null && uid != null && uid.length() > 0) {
            // Collects the ids the server still lists for this product.
            List<Integer> ids = new ArrayList<>();
            for (ReportNewsListBean news : newsList) {
                ids.add(news.news_id);
            }
            // Deletes this user's stored rows for the product whose id is missing from the list:
            // stored ids 3, 5, 8 against a list of 5 and 8 removes row 3.
            List<Jjd_news> removeNews = newsDao.queryBuilder().where(Jjd_newsDao.Properties.User_id.eq(uid),
                           Jjd_newsDao.Properties.Product_code.eq(productCode),
                           Jjd_newsDao.Properties.News_id.notIn(ids)).list();
            for(Jjd_news news: removeNews) {
                newsDao.delete(news);
            }
        }
    }

    /**
     * ==========================================
     * #jjd_message基金侦探站内信消息
     * ==========================================
     */
    public static List<Integer> getAllUnReadMessages() {
        String uid = FundApplication.getSharedPreferences("uid");
        List<Integer> messageIds = new ArrayList<>();
        if(messageDao != null && uid != null && uid.length() > 0) {
            // Unread messages are those with Is_read 0 for this user, with no product filter.
            List<Jjd_messages> messages = messageDao.queryBuilder().where(Jjd_messagesDao.Properties.User_id.eq(uid),
                    Jjd_messagesDao.Properties.Is_read.eq(0)).list();
            for(Jjd_messages message: messages) {
                messageIds.add(message.getMessage_id());
            }
        }
        return messageIds;
    }

    public static Jjd_messages getMessageById(int messageId) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(messageDao != null && uid != null && uid.length() > 0) {
            // Looks up one message by user and message id.
            Jjd_messages messageObj =  (Jjd_messages) messageDao.queryBuilder().where(Jjd_messagesDao.Properties.User_id.eq(uid),
                    Jjd_messagesDao.Properties.Message_id.eq(messageId)).unique();
            return messageObj;
        }
        return null;
    }

    public static boolean setReadByMessageId(int messageId) {
        if(messageDao != null) {
            Jjd_messages messageObj = getMessageById(messageId);
            if(messageObj != null) {
                messageObj.setIs_read(1);
                messageDao.update(messageObj);
            }
            // Returns true whenever the DAO exists, whether or not a row was found and updated.
            return true;
        }
        return false;
    }

    public static boolean setAllReadMessage() {
        if(messageDao != null) {
            // Fetches the unread ids first, then loads each row by id and writes it back with
            // Is_read set to 1.
            List<Integer> messageIds = getAllUnReadMessages();
            for (int messageId: messageIds) {
                Jjd_messages messageObj = getMessageById(messageId);
                messageObj.setIs_read(1);
                messageDao.update(messageObj);
            }
            return true;
        }
        return false;
    }

    public static List<MessageBean> getAllMessages() {
        String uid = FundApplication.getSharedPreferences("uid");
        List<MessageBean> messageList = new ArrayList<>();
        if(messageDao != null && uid != null && uid.length() > 0) {
            List<Jjd_messages> messageList1 = messageDao.queryBuilder().where(Jjd_messagesDao.Properties.User_id.eq(uid)
                    ).orderDesc(Jjd_messagesDao.Properties.Message_id).list();
            if(messageList1 !=null && messageList1.size() > 0) {
                for(Jjd_messages message: messageList1) {
                    // The stored Is_read value is passed into the bean, so read marks made locally
                    // are kept.
                    messageList.add(new MessageBean(message.getBody(), message.getCreate_time(),
                            message.getTitle(), message.getUrl(), message.getPriority(),
                            message.getIs_read(), message.getMessage_id()));
                }
            }
        }
        return messageList;
    }

    public static void saveMessages(List<MessageBean> messages) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(messageDao != null && messages != null && uid != null && uid.length() > 0) {
            for (MessageBean message: messages) {
                // Existing message ids are skipped, so the stored read flag and other columns are
                // never overwritten by a later server list.
                if(getMessageById(message.message_id) == null) {
                    Jjd_messages messageObj = new Jjd_messages();
                    messageObj.setUser_id(uid);
                    messageObj.setMessage_id(message.message_id);
                    messageObj.setIs_read(message.is_read);
                    messageObj.setBody(message.body);
                    messageObj.setCreate_time(message.create_time);
                    messageObj.setTitle(message.title);
                    messageObj.setUrl(message.url);
                    messageObj.setPriority(message.priority);
                    messageDao.insertOrReplace(messageObj);
                }
            }
        }
    }

    public static void removeDeleteMessages(List<MessageBean> messages) {
        String uid = FundApplication.getSharedPreferences("uid");
        if(messageDao != null && messages != null && uid != null && uid.length() > 0) {
            List<Integer> ids = new ArrayList<>();
            for (MessageBean message: messages) {
                ids.add(message.message_id);
            }
            // Unlike news, this removal is not limited by product: every stored message of the
            // user whose id is not in the list is deleted.
            List<Jjd_messages> removeMessages = messageDao.queryBuilder().where(Jjd_messagesDao.Properties.User_id.eq(uid),
                    Jjd_messagesDao.Properties.Message_id.notIn(ids)).list();
            for(Jjd_messages message: removeMessages) {
                messageDao.delete(message);
            }
        }
    }
}
