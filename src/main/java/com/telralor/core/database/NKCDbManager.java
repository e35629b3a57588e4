package com.telralor.core.database;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telralor.core.database.models.NKCMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Holds the single DbManager for the messages database; attachTo must run before any schema
 * upgrade, which reads its assets through the stored context.
 */
public class NKCDbManager {

    private static final int DB_VERSION = 1;
    @SuppressLint("StaticFieldLeak")
    private static NKCDbManager nManager = null;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;

    private DbManager manager = null;

    /**
     * Built only through getManager; the lock is on the new instance itself, so it does not keep
     * two threads from each building one.
     */
    private NKCDbManager() {
        synchronized (this) {
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName("HZCommunity.db")
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true)
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        // Called by the database library when the stored version is below
                        // DB_VERSION; failures while reading or parsing the upgrade file are
                        // swallowed, so the version step can go ahead with no SQL run.
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            try {
                                upgradeDatabase(db, oldVersion, newVersion);
                            } catch (ParserConfigurationException | SAXException | IOException e) {
                                System.out.println();
                            }
                        }
                    });
            manager = x.getDb(config);
        }
    }

    /**
     * Not synchronized, so two threads calling this for the first time can each build a manager;
     * the last one written wins.
     */
    public static NKCDbManager getManager() {
        if (nManager == null) {
            nManager = new NKCDbManager();
        }
        return nManager;
    }

    /**
     * Keeps the application context rather than the caller's, so an activity passed in is not held
     * by the static field.
     */
    public static synchronized void attachTo(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Runs the SQL statements listed in the "db_upgrade.xml" asset for every version step
     * between oldVersion and newVersion.
     */
    private synchronized void upgradeDatabase(DbManager db, int oldVersion, int newVersion)
            throws IOException, ParserConfigurationException, SAXException {
        // The stream is never closed here, and mContext is null if attachTo was not called first.
        InputStream input = mContext.getAssets().open("db_upgrade.xml");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(input);

        NodeList versions = document.getDocumentElement().getElementsByTagName("version");
        // Element i of the "version" list holds the SQL that takes the schema from version i to
        // i+1. For example, oldVersion 1 and newVersion 3 run elements 1 and 2; element 0 is never
        // used by an upgrade.
        for (int i = oldVersion; i < newVersion; i++) {
            Node version = versions.item(i);
            if (version != null) {
                NodeList modifications = version.getChildNodes();
                // Only direct children named "modification" are run; whitespace text nodes and
                // other elements between them are skipped.
                for (int j = 0, length = modifications.getLength(); j < length; j++) {
                    Node modification = modifications.item(j);
                    if (modification != null && "modification".equals(modification.getNodeName())) {
                        db.execNonQuery(modification.getTextContent());
                    }
                }
            }
        }
    }

    public void saveMessage(NKCMessage message) throws DbException {
        manager.saveOrUpdate(message);
    }

    public void deleteMessage(NKCMessage message) throws DbException {
        manager.delete(message);
    }

    /**
     * Orders MSG_DATE descending, which is newest first only if every stored date string sorts
     * correctly as text. Returns null when the user has no message in the category.
     */
    public NKCMessage findLatestMessage(String categoryId) throws DbException {
        String userId = NKCCache.getUserId();

        List<NKCMessage> messages = manager.selector(NKCMessage.class)
                .where("USER_ID", "=", userId)
                .and("PUSH_CATEGORY_ID", "=", categoryId)
                .orderBy("MSG_DATE", true)
                .limit(1)
                .findAll();

        // The library may give null as well as an empty list when no rows match.
        return (messages == null || messages.size() == 0) ? null : messages.get(0);
    }

    public List<NKCMessage> findMessages(String categoryId) throws DbException {
        String userId = NKCCache.getUserId();

        List<NKCMessage> messages = manager.selector(NKCMessage.class)
                .where("USER_ID", "=", userId)
                .and("PUSH_CATEGORY_ID", "=", categoryId)
                .orderBy("MSG_DATE", true)
                .findAll();

        // Callers always get a list, empty when nothing matches.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        return messages;
    }

    /**
     * Counts across all categories for the user cached now, so it changes after a different user
     * signs in.
     */
    public long getUnreadCount() throws DbException {
        String userId = NKCCache.getUserId();

        return manager.selector(NKCMessage.class)
                .where("USER_ID", "=", userId)
                .and("READ", "=", false)
                .count();
    }

    public long getUnreadCount(String categoryId) throws DbException {
        String userId = NKCCache.getUserId();

        return manager.selector(NKCMessage.class)
                .where("USER_ID", "=", userId)
                .and("PUSH_CATEGORY_ID", "=", categoryId)
                .and("READ", "=", false)
                .count();
    }

    /**
     * Marks the message read in memory before writing it; if the write fails, the object stays
     * marked read.
     */
    public void readMessage(NKCMessage message) throws DbException {
        message.setRead(true);
        manager.saveOrUpdate(message);
    }

    public List<NKCMessage> findMessages() throws DbException {
        String userId = NKCCache.getUserId();

        List<NKCMessage> messages = manager.selector(NKCMessage.class)
                .where("USER_ID", "=", userId)
                .orderBy("MSG_DATE", true)
                .findAll();

        if (messages == null) {
            messages = new ArrayList<>();
        }

        return messages;
    }
}
