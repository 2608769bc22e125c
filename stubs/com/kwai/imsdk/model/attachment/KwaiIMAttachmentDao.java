// IM SDK storage: the greenDAO table of message attachments.
package com.kwai.imsdk.model.attachment;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import im.attachment.ImAttachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps ImAttachment to the kwai_im_attachment table, keyed by the server message id. */
public class KwaiIMAttachmentDao extends AbstractDao<ImAttachment, Long> {
    public static final String TABLENAME = "kwai_im_attachment";

    public KwaiIMAttachmentDao(DaoConfig config) {
        super(config);
    }

    public KwaiIMAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        public static final Property ServerMessageId = new Property(0, Long.class, "serverMessageId", true, "serverMessageId");
        public static final Property TargetType = new Property(1, int.class, "targetType", false, "targetType");
        public static final Property Target = new Property(2, String.class, "target", false, "target");
        public static final Property MessageId = new Property(3, long.class, "messageId", false, "messageId");
        public static final Property Type = new Property(4, int.class, "type", false, "type");
        public static final Property LastUpdateTime = new Property(5, long.class, "lastUpdateTime", false, "lastUpdateTime");
        public static final Property Payload = new Property(6, byte[].class, "payload", false, "payload");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_im_attachment\" (" +
                "\"serverMessageId\" INTEGER PRIMARY KEY" +
                ",\"targetType\" INTEGER NOT NULL" +
                ",\"target\" TEXT" +
                ",\"messageId\" INTEGER NOT NULL" +
                ",\"type\" INTEGER NOT NULL" +
                ",\"lastUpdateTime\" INTEGER NOT NULL" +
                ",\"payload\" BLOB" +
                ");");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_im_attachment_targetType_target_messageId_type ON \"kwai_im_attachment\" (\"targetType\" ASC,\"target\" ASC,\"messageId\" ASC,\"type\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_im_attachment\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImAttachment entity) {
        stmt.clearBindings();
        Long v1 = entity.getServerMessageId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getTargetType());
        String v3 = entity.getTarget();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getLastUpdateTime());
        byte[] v7 = entity.getPayload();
        if (v7 != null) {
            stmt.bindBlob(7, v7);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImAttachment entity) {
        stmt.clearBindings();
        Long v1 = entity.getServerMessageId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getTargetType());
        String v3 = entity.getTarget();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getLastUpdateTime());
        byte[] v7 = entity.getPayload();
        if (v7 != null) {
            stmt.bindBlob(7, v7);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImAttachment readEntity(Cursor cursor, int offset) {
        ImAttachment entity = new ImAttachment();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImAttachment entity, int offset) {
        entity.setServerMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetType(cursor.getInt(offset + 1));
        entity.setTarget(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageId(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setLastUpdateTime(cursor.getLong(offset + 5));
        entity.setPayload(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImAttachment entity, long rowId) {
        return entity.getServerMessageId();
    }

    @Override
    public Long getKey(ImAttachment entity) {
        return entity != null ? entity.getServerMessageId() : null;
    }

    @Override
    public boolean hasKey(ImAttachment entity) {
        return entity.getServerMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
