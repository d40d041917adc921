/*
 * Binds the BookmarkBean model to a Realm table named class_BookmarkBean with 27 columns: an int
 * primary key aid, many nullable strings, required int, long and boolean columns, and a list of
 * ImageBean links under me. A proxy gets its realm, row and column indices from
 * realm$injectObjectContext, which reads a per-thread context that callers fill just before
 * construction and clear after it. Every accessor then checks the realm and reads or writes that
 * row directly. Static helpers build and check the schema, turn JSON objects or streams into rows,
 * copy unmanaged objects in (copyOrUpdate, copy, update), write rows through native table calls
 * (insert, insertOrUpdate) and make detached copies. The copy, insert and detach paths all take a
 * caller-supplied map, so an object met twice in one call maps to a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evranex.model.BookmarkBean;
import com.evranex.model.ImageBean;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public  class BookmarkBeanRealmProxy extends BookmarkBean
    implements RealmObjectProxy, BookmarkBeanRealmProxyInterface {

    /**
     * Holds the column index of each of the 27 fields, looked up by column name in the open table,
     * so accessors never search for a column at run time. Because the lookup is by name, a file
     * whose columns sit in a different order still maps each field to the right column. Every
     * accessor and every static writer in this class relies on these values matching the table
     * they are used against.
     */
    static final class BookmarkBeanColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; validateTable compares it with table.getPrimaryKey(),
         * so a table keyed on any other column is rejected before a proxy is built.
         */
        long aidIndex;
        long sidIndex;
        long snameIndex;
        long pdIndex;
        long odIndex;
        long pidIndex;
        long tiIndex;
        long auIndex;
        long alIndex;
        long bkIndex;
        long gmtIndex;
        long deIndex;
        long leIndex;
        long hiIndex;
        long bookmarkDateIndex;
        /**
         * Index of the only BOOLEAN column; it is read with getBoolean and written with setBoolean
         * or nativeSetBoolean, never with the long setters.
         */
        long isReadIndex;
        long add_posIndex;
        long multimediaPathIndex;
        long articleTypeIndex;
        long vidIndex;
        long parentIdIndex;
        long locationIndex;
        long comm_countIndex;
        long im_thumbnail_v2Index;
        long isArticleRestrictedIndex;
        long p4_posIndex;
        /**
         * Index of the link-list column; it is never read as a plain value but opened with
         * getLinkList or nativeGetLinkView and then cleared or appended to.
         */
        long meIndex;

        /**
         * super(27) sizes the base for the 27 columns registered below, and each addColumnDetails
         * call looks up the named column and records its index with the expected type. A new field
         * needs a call here, an assignment in copy(ColumnInfo, ColumnInfo), a name in FIELD_NAMES,
         * a schema line in createRealmObjectSchema and a raised count in validateTable, or these
         * lists stop agreeing with each other.
         */
        BookmarkBeanColumnInfo(SharedRealm sharedRealm, Table table) {
            super(27);
            this.aidIndex = addColumnDetails(table, "aid", RealmFieldType.INTEGER);
            this.sidIndex = addColumnDetails(table, "sid", RealmFieldType.STRING);
            this.snameIndex = addColumnDetails(table, "sname", RealmFieldType.STRING);
            this.pdIndex = addColumnDetails(table, "pd", RealmFieldType.STRING);
            this.odIndex = addColumnDetails(table, "od", RealmFieldType.STRING);
            this.pidIndex = addColumnDetails(table, "pid", RealmFieldType.STRING);
            this.tiIndex = addColumnDetails(table, "ti", RealmFieldType.STRING);
            this.auIndex = addColumnDetails(table, "au", RealmFieldType.STRING);
            this.alIndex = addColumnDetails(table, "al", RealmFieldType.STRING);
            this.bkIndex = addColumnDetails(table, "bk", RealmFieldType.STRING);
            this.gmtIndex = addColumnDetails(table, "gmt", RealmFieldType.STRING);
            this.deIndex = addColumnDetails(table, "de", RealmFieldType.STRING);
            this.leIndex = addColumnDetails(table, "le", RealmFieldType.STRING);
            this.hiIndex = addColumnDetails(table, "hi", RealmFieldType.INTEGER);
            this.bookmarkDateIndex = addColumnDetails(table, "bookmarkDate", RealmFieldType.INTEGER);
            this.isReadIndex = addColumnDetails(table, "isRead", RealmFieldType.BOOLEAN);
            this.add_posIndex = addColumnDetails(table, "add_pos", RealmFieldType.INTEGER);
            this.multimediaPathIndex = addColumnDetails(table, "multimediaPath", RealmFieldType.STRING);
            this.articleTypeIndex = addColumnDetails(table, "articleType", RealmFieldType.STRING);
            this.vidIndex = addColumnDetails(table, "vid", RealmFieldType.STRING);
            this.parentIdIndex = addColumnDetails(table, "parentId", RealmFieldType.STRING);
            this.locationIndex = addColumnDetails(table, "location", RealmFieldType.STRING);
            this.comm_countIndex = addColumnDetails(table, "comm_count", RealmFieldType.STRING);
            this.im_thumbnail_v2Index = addColumnDetails(table, "im_thumbnail_v2", RealmFieldType.STRING);
            this.isArticleRestrictedIndex = addColumnDetails(table, "isArticleRestricted", RealmFieldType.STRING);
            this.p4_posIndex = addColumnDetails(table, "p4_pos", RealmFieldType.INTEGER);
            this.meIndex = addColumnDetails(table, "me", RealmFieldType.LIST);
        }

        /**
         * Copy constructor used by copy(boolean): the base class keeps the mutable flag, and
         * copy(src, this) then pulls every index across so the new instance reads exactly the same
         * columns as src.
         */
        BookmarkBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Runs after super so that the index fields, still at their default of 0 at this
            // point, are all overwritten from src.
            copy(src, this);
        }

        /**
         * Returns a new instance with this one's indices and the requested mutability; the base
         * class decides when such a copy is needed.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BookmarkBeanColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be BookmarkBeanColumnInfo or the casts throw ClassCastException.
         * Every index field is assigned here; a field left out of this list would keep its default
         * of 0 in the copy and so point at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BookmarkBeanColumnInfo src = (BookmarkBeanColumnInfo) rawSrc;
            final BookmarkBeanColumnInfo dst = (BookmarkBeanColumnInfo) rawDst;
            dst.aidIndex = src.aidIndex;
            dst.sidIndex = src.sidIndex;
            dst.snameIndex = src.snameIndex;
            dst.pdIndex = src.pdIndex;
            dst.odIndex = src.odIndex;
            dst.pidIndex = src.pidIndex;
            dst.tiIndex = src.tiIndex;
            dst.auIndex = src.auIndex;
            dst.alIndex = src.alIndex;
            dst.bkIndex = src.bkIndex;
            dst.gmtIndex = src.gmtIndex;
            dst.deIndex = src.deIndex;
            dst.leIndex = src.leIndex;
            dst.hiIndex = src.hiIndex;
            dst.bookmarkDateIndex = src.bookmarkDateIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.add_posIndex = src.add_posIndex;
            dst.multimediaPathIndex = src.multimediaPathIndex;
            dst.articleTypeIndex = src.articleTypeIndex;
            dst.vidIndex = src.vidIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.locationIndex = src.locationIndex;
            dst.comm_countIndex = src.comm_countIndex;
            dst.im_thumbnail_v2Index = src.im_thumbnail_v2Index;
            dst.isArticleRestrictedIndex = src.isArticleRestrictedIndex;
            dst.p4_posIndex = src.p4_posIndex;
            dst.meIndex = src.meIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the per-thread context and read by every
     * accessor; it stays null on an instance where that method never ran.
     */
    private BookmarkBeanColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default-value flag and the excluded field names for
     * this proxy; a non-null value also tells realm$injectObjectContext that it has already run.
     */
    private ProxyState<BookmarkBean> proxyState;
    /**
     * Lazily built wrapper around the me link list; once set, later realmGet$me calls return this
     * same instance instead of building a new one.
     */
    private RealmList<ImageBean> meRealmList;
    /**
     * The 27 persisted field names in the same order as the ColumnInfo indices and the schema
     * definition.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("aid");
        fieldNames.add("sid");
        fieldNames.add("sname");
        fieldNames.add("pd");
        fieldNames.add("od");
        fieldNames.add("pid");
        fieldNames.add("ti");
        fieldNames.add("au");
        fieldNames.add("al");
        fieldNames.add("bk");
        fieldNames.add("gmt");
        fieldNames.add("de");
        fieldNames.add("le");
        fieldNames.add("hi");
        fieldNames.add("bookmarkDate");
        fieldNames.add("isRead");
        fieldNames.add("add_pos");
        fieldNames.add("multimediaPath");
        fieldNames.add("articleType");
        fieldNames.add("vid");
        fieldNames.add("parentId");
        fieldNames.add("location");
        fieldNames.add("comm_count");
        fieldNames.add("im_thumbnail_v2");
        fieldNames.add("isArticleRestricted");
        fieldNames.add("p4_pos");
        fieldNames.add("me");
        // Wrapping hides the backing ArrayList, so any add or remove on the list handed out by
        // getFieldNames throws UnsupportedOperationException instead of changing the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState, which only realm$injectObjectContext assigns, so that method must
     * have run on this instance before this body. setConstructionFinished then moves every setter
     * off its under-construction branch, which skips the write or records a default, onto its
     * normal branch, which checks the realm and writes through the row.
     */
    BookmarkBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info, the default-value flag and excluded fields from
     * BaseRealm.objectContext, the per-thread context. A second call returns at once, so whatever
     * was captured the first time is kept even if the context has since been refilled for another
     * object.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context only carries this object's data between objectContext.set and
        // objectContext.clear, which is why createOrUpdateUsingJsonObject and copyOrUpdate
        // construct the proxy inside such a try block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context to have been filled with BookmarkBean's column info; both
        // callers in this class pass realm.schema.getColumnInfo(BookmarkBean.class).
        this.columnInfo = (BookmarkBeanColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<BookmarkBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws before the read if this realm instance can no longer be used. The column
     * stores a long and the (int) cast keeps only the low 32 bits: a stored 4294967297 would read
     * back as 1, though values written through this class always start as int.
     */
    @Override
    public int realmGet$aid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.aidIndex);
    }

    /**
     * While the proxy is under construction the call is ignored, because the row was already
     * created with its key by createObjectInternal. After construction any call throws, so a
     * managed object's aid cannot change for the life of the row.
     */
    @Override
    public void realmSet$aid(int value) {
        if (proxyState.isUnderConstruction()) {
            // primary key can only be set once
            return;
        }
        // The validity check comes first, so on an unusable realm the caller sees that error
        // instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'aid' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; sid is declared nullable in createRealmObjectSchema
     * and validateTable demands that the file's column allows null.
     */
    @Override
    public String realmGet$sid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sidIndex);
    }

    /**
     * Has two write paths. Under construction the value is written only if the context accepted
     * default values, and then through the table with the row index and a trailing true flag,
     * where the insert paths pass false; when defaults are not accepted the call does nothing, so
     * setter calls made while the proxy is being built never reach the row. After construction it
     * checks the realm and writes through the Row.
     */
    @Override
    public void realmSet$sid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A Java null goes to setNull and only non-null text goes to setString; the column is
            // nullable, so null is a valid stored value, distinct from an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.sidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sidIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The construction branch above skips this check; only writes on a finished proxy are
        // guarded by it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sidIndex, value);
        }
    }

    @Override
    public String realmGet$sname() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.snameIndex);
    }

    /**
     * Same two-path pattern as realmSet$sid. copy and update both route source values through this
     * setter, so a null in the source always clears sname instead of leaving an older value in
     * place.
     */
    @Override
    public void realmSet$sname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.snameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.snameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.snameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.snameIndex, value);
        }
    }

    @Override
    public String realmGet$pd() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pdIndex);
    }

    /**
     * createOrUpdateUsingJsonObject calls this only when the JSON has a pd key: JSON null arrives
     * as null and clears the column, and an absent key never reaches this setter, leaving pd
     * untouched on an updated row.
     */
    @Override
    public void realmSet$pd(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pdIndex, value);
        }
    }

    @Override
    public String realmGet$od() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.odIndex);
    }

    /**
     * Under construction the write goes through row.getTable() with row.getIndex(), not through
     * the Row itself; after construction the Row setters are used, preceded by the realm check the
     * construction branch omits.
     */
    @Override
    public void realmSet$od(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.odIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.odIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.odIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.odIndex, value);
        }
    }

    @Override
    public String realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pidIndex);
    }

    /**
     * An empty string is stored as text and stays distinct from null; only a Java null takes the
     * setNull branch.
     */
    @Override
    public void realmSet$pid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pidIndex, value);
        }
    }

    @Override
    public String realmGet$ti() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tiIndex);
    }

    /**
     * createUsingJsonStream calls the setter of a plain unmanaged BookmarkBean, not this one; this
     * proxy setter only sees ti later, when that object is copied into the realm and copy hands
     * the value over.
     */
    @Override
    public void realmSet$ti(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tiIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tiIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tiIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tiIndex, value);
        }
    }

    @Override
    public String realmGet$au() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.auIndex);
    }

    /**
     * toString reads au back through realmGet$au and prints the word null for a null column, so a
     * null written here appears there as {au:null}.
     */
    @Override
    public void realmSet$au(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.auIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.auIndex, value);
        }
    }

    @Override
    public String realmGet$al() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.alIndex);
    }

    /**
     * insert skips a null al entirely and leaves whatever the new row holds, whereas this setter
     * and insertOrUpdate write the null explicitly.
     */
    @Override
    public void realmSet$al(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.alIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.alIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.alIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.alIndex, value);
        }
    }

    @Override
    public String realmGet$bk() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bkIndex);
    }

    /**
     * The acceptDefaultValue test comes before the row is fetched, so during construction with
     * defaults disabled this call does no work at all.
     */
    @Override
    public void realmSet$bk(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bkIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bkIndex, value);
        }
    }

    @Override
    public String realmGet$gmt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.gmtIndex);
    }

    /**
     * Stored as plain text like the other string fields; no parsing or format check happens here,
     * so whatever text the caller or JSON supplies is kept as given.
     */
    @Override
    public void realmSet$gmt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gmtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.gmtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gmtIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gmtIndex, value);
        }
    }

    @Override
    public String realmGet$de() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deIndex);
    }

    /**
     * validateTable rejects a file whose de column is not nullable, which is what allows the
     * setNull branch below to store null.
     */
    @Override
    public void realmSet$de(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.deIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deIndex, value);
        }
    }

    @Override
    public String realmGet$le() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.leIndex);
    }

    /**
     * copyOrUpdate with update true reaches this through update, overwriting le on the existing
     * row with the source object's value, null included.
     */
    @Override
    public void realmSet$le(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leIndex, value);
        }
    }

    /**
     * JSON input never stores null here: both JSON readers throw IllegalArgumentException when hi
     * is null, and the column itself is required.
     */
    @Override
    public int realmGet$hi() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hiIndex);
    }

    /**
     * No null branch, because hi is a required int column. The int is widened to long for setLong
     * and realmGet$hi narrows it back, so every int value round-trips exactly, for example -5 is
     * stored as -5L and read back as -5.
     */
    @Override
    public void realmSet$hi(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.hiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hiIndex, value);
    }

    /**
     * Read as a full long with no cast, unlike the int fields, so the whole 64-bit value written
     * by the setter comes back.
     */
    @Override
    public long realmGet$bookmarkDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.bookmarkDateIndex);
    }

    /**
     * A long needs no widening, so a value such as 1500000000000, far beyond int range, is stored
     * unchanged on both write paths.
     */
    @Override
    public void realmSet$bookmarkDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.bookmarkDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bookmarkDateIndex, value);
    }

    /**
     * Required BOOLEAN column; validateTable rejects a nullable isRead column because the Java
     * boolean this maps to cannot hold null.
     */
    @Override
    public boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * Follows the primitive pattern: no null handling, a default-flagged table write during
     * construction when defaults are accepted, and a Row write after construction.
     */
    @Override
    public void realmSet$isRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
    }

    /**
     * Narrowed from the stored long; values written through realmSet$add_pos always fit because
     * they start as int.
     */
    @Override
    public int realmGet$add_pos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.add_posIndex);
    }

    /**
     * Both JSON readers throw on a null add_pos before this setter is reached, so from JSON it
     * only ever receives a real number.
     */
    @Override
    public void realmSet$add_pos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.add_posIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.add_posIndex, value);
    }

    /**
     * The proxy keeps no copy of text fields: each call goes back to the row, so a change made
     * through another proxy of the same row is seen here too.
     */
    @Override
    public String realmGet$multimediaPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.multimediaPathIndex);
    }

    /**
     * No validation of the text happens here; it is stored as given, or as null.
     */
    @Override
    public void realmSet$multimediaPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.multimediaPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.multimediaPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.multimediaPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.multimediaPathIndex, value);
        }
    }

    @Override
    public String realmGet$articleType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.articleTypeIndex);
    }

    /**
     * copy hands this setter the source's articleType on a proxy whose construction has already
     * finished, so the value goes through the normal Row path rather than the construction branch.
     */
    @Override
    public void realmSet$articleType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.articleTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.articleTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.articleTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.articleTypeIndex, value);
        }
    }

    /**
     * Returns the stored text or null; validity is checked on every read, not once per proxy.
     */
    @Override
    public String realmGet$vid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vidIndex);
    }

    /**
     * createDetachedCopy reads through this proxy's getter but writes to a plain BookmarkBean, so
     * detached copies never pass through this row write.
     */
    @Override
    public void realmSet$vid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vidIndex, value);
        }
    }

    /**
     * Nullable text column; validateTable requires the file's parentId column to accept null.
     */
    @Override
    public String realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentIdIndex);
    }

    @Override
    public void realmSet$parentId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parentIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentIdIndex, value);
        }
    }

    /**
     * Returns null for an unset or cleared location column; no default text is substituted.
     */
    @Override
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationIndex);
    }

    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.locationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationIndex, value);
        }
    }

    /**
     * comm_count is declared STRING in createRealmObjectSchema and checked as STRING in
     * validateTable, so this accessor returns text; changing it to a numeric type would need a
     * schema migration.
     */
    @Override
    public String realmGet$comm_count() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comm_countIndex);
    }

    @Override
    public void realmSet$comm_count(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comm_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.comm_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comm_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.comm_countIndex, value);
        }
    }

    /**
     * Plain nullable string read; the column index comes from the im_thumbnail_v2 entry resolved
     * in BookmarkBeanColumnInfo.
     */
    @Override
    public String realmGet$im_thumbnail_v2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.im_thumbnail_v2Index);
    }

    @Override
    public void realmSet$im_thumbnail_v2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.im_thumbnail_v2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.im_thumbnail_v2Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.im_thumbnail_v2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.im_thumbnail_v2Index, value);
        }
    }

    /**
     * isArticleRestricted is a STRING column, not BOOLEAN, so callers get text or null back, never
     * a boolean.
     */
    @Override
    public String realmGet$isArticleRestricted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isArticleRestrictedIndex);
    }

    @Override
    public void realmSet$isArticleRestricted(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isArticleRestrictedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isArticleRestrictedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isArticleRestrictedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isArticleRestrictedIndex, value);
        }
    }

    /**
     * Narrowed to int from the stored long like hi and add_pos.
     */
    @Override
    public int realmGet$p4_pos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.p4_posIndex);
    }

    /**
     * Last scalar field; its validation, JSON handling and insert writes follow the same
     * required-int rules as hi and add_pos.
     */
    @Override
    public void realmSet$p4_pos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.p4_posIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.p4_posIndex, value);
    }

    /**
     * Checks the realm, then on first use wraps the row's link list in a RealmList of ImageBean
     * and stores it in meRealmList. On a valid managed proxy the result is never null: an empty
     * link list yields an empty RealmList.
     */
    @Override
    public RealmList<ImageBean> realmGet$me() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (meRealmList != null) {
            return meRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.meIndex);
            meRealmList = new RealmList<ImageBean>(ImageBean.class, linkView, proxyState.getRealm$realm());
            return meRealmList;
        }
    }

    /**
     * Replaces all links of me. During construction it first checks the default-value flag and the
     * excluded fields, and turns an unmanaged list into managed elements; then every call clears
     * the existing links and appends one link per element.
     */
    @Override
    public void realmSet$me(RealmList<ImageBean> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts me into the excluded fields when the JSON carries
            // it, so the link list is filled only by that method's own loop over the JSON array.
            if (proxyState.getExcludeFields$realm().contains("me")) {
                return;
            }
            // An unmanaged element cannot be linked, so during construction the list is rebuilt:
            // null and already managed elements are kept as they are, and each unmanaged one is
            // copied in with realm.copyToRealm. For example [managed A, unmanaged B] becomes [A,
            // managed copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ImageBean> original = value;
                value = new RealmList<ImageBean>();
                for (ImageBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both branches end here. The links are cleared first, so passing null leaves the row with
        // an empty list rather than a null one.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.meIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and belong to this very Realm instance, compared by
        // reference, or IllegalArgumentException is thrown. Because the clear already ran, a
        // failure partway leaves only the elements before the rejected one linked.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores the target's row index, taken from the element's own proxy state.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the existing BookmarkBean schema untouched when present; otherwise creates it with
     * the 27 fields. The three flags on each add line match what validateTable later demands: aid
     * is primary key, indexed and required, the int, long and boolean fields are required, and the
     * string fields are none of these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("BookmarkBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("BookmarkBean");
            realmObjectSchema.add("aid", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("sid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("sname", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pd", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("od", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ti", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("au", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("al", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("bk", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gmt", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("de", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("le", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("hi", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("bookmarkDate", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("isRead", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("add_pos", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("multimediaPath", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("articleType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("vid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("parentId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("location", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("comm_count", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("im_thumbnail_v2", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isArticleRestricted", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("p4_pos", RealmFieldType.INTEGER, false, false, true);
            // The ImageBean class has to exist before the list field below can name it as its
            // element type.
            if (!realmSchema.contains("ImageBean")) {
                ImageBeanRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The list column is typed by the ImageBean object schema, which ties me to the
            // class_ImageBean table that validateTable later checks.
            realmObjectSchema.add("me", RealmFieldType.LIST, realmSchema.get("ImageBean"));
            return realmObjectSchema;
        }
        return realmSchema.get("BookmarkBean");
    }

    /**
     * Checks an existing file against this class and returns the resolved column indices. Each
     * mismatch throws RealmMigrationNeededException carrying the file path, except a nullable aid
     * column that already holds nulls, which throws IllegalStateException. allowExtraColumns only
     * relaxes the column count; every named field must still exist with the right type and
     * nullability.
     */
    public static BookmarkBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_BookmarkBean")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BookmarkBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_BookmarkBean");
        final long columnCount = table.getColumnCount();
        // Example: 26 columns throws; 28 columns with allowExtraColumns true logs at debug level
        // and carries on; 28 with it false throws. Exactly 27 skips this block.
        if (columnCount != 27) {
            if (columnCount < 27) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 27 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 27 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 27 but was " + columnCount);
            }
        }
        // Maps each column name to its type across the whole table, extra columns included, so the
        // checks below test presence and type by name regardless of column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved here, before the per-field checks, and those checks then use them
        // for the primary key comparison and the nullability tests.
        final BookmarkBeanColumnInfo columnInfo = new BookmarkBeanColumnInfo(sharedRealm, table);

        // The table must have a primary key and it must be exactly the aid column; a key on any
        // other column is reported with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'aid' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.aidIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field aid");
            }
        }

        // aid must be present and INTEGER; the message names int because that is the Java type the
        // accessors use.
        if (!columnTypes.containsKey("aid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'aid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("aid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'aid' in existing Realm file.");
        }
        // A nullable aid column is only tolerated while no row holds null in it; findFirstNull
        // returning anything but NO_MATCH means at least one null key exists, which a required int
        // key cannot carry.
        if (table.isColumnNullable(columnInfo.aidIndex) && table.findFirstNull(columnInfo.aidIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'aid'. Either maintain the same type for primary key field 'aid', or remove the object with null value before migration.");
        }
        // aid must also carry a search index, matching the indexed flag set in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("aid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'aid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each string field gets the same three checks in turn: present, STRING, nullable. A file
        // in which such a column was made non-nullable fails the third check, since these
        // accessors may write null to it.
        if (!columnTypes.containsKey("sid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sid' is required. Either set @Required to field 'sid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sname")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sname' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.snameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sname' is required. Either set @Required to field 'sname' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pd")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pd") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pd' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pd' is required. Either set @Required to field 'pd' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("od")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'od' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("od") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'od' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.odIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'od' is required. Either set @Required to field 'od' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pid' is required. Either set @Required to field 'pid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ti")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ti' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ti") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ti' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tiIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ti' is required. Either set @Required to field 'ti' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("au")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'au' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("au") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'au' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.auIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'au' is required. Either set @Required to field 'au' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("al")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'al' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("al") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'al' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.alIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'al' is required. Either set @Required to field 'al' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bk")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bk' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bk") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bk' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bk' is required. Either set @Required to field 'bk' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gmt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gmt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gmt' is required. Either set @Required to field 'gmt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("de")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'de' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("de") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'de' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'de' is required. Either set @Required to field 'de' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("le")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'le' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("le") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'le' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.leIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'le' is required. Either set @Required to field 'le' or migrate using RealmObjectSchema.setNullable().");
        }
        // The int, long and boolean fields are checked the other way round: their columns must not
        // be nullable, because the Java primitives they map to cannot represent null.
        if (!columnTypes.containsKey("hi")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hi' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hi") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'hi' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hiIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hi' does support null values in the existing Realm file. Use corresponding boxed type for field 'hi' or migrate using RealmObjectSchema.setNullable().");
        }
        // Stored as INTEGER like the int fields; the difference between long and int exists only
        // on the Java side, so the file check is the same.
        if (!columnTypes.containsKey("bookmarkDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bookmarkDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookmarkDate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'bookmarkDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bookmarkDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bookmarkDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookmarkDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // isRead is the only column here checked for BOOLEAN.
        if (!columnTypes.containsKey("isRead")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRead") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRead' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isReadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRead' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("add_pos")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'add_pos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("add_pos") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'add_pos' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.add_posIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'add_pos' does support null values in the existing Realm file. Use corresponding boxed type for field 'add_pos' or migrate using RealmObjectSchema.setNullable().");
        }
        // From here to isArticleRestricted the text fields again require nullable STRING columns.
        if (!columnTypes.containsKey("multimediaPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multimediaPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("multimediaPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'multimediaPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.multimediaPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'multimediaPath' is required. Either set @Required to field 'multimediaPath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("articleType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'articleType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("articleType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'articleType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.articleTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'articleType' is required. Either set @Required to field 'articleType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'vid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'vid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'vid' is required. Either set @Required to field 'vid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("parentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'parentId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.parentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'parentId' is required. Either set @Required to field 'parentId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("location")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'location' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("location") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'location' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'location' is required. Either set @Required to field 'location' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("comm_count")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'comm_count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comm_count") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'comm_count' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.comm_countIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'comm_count' is required. Either set @Required to field 'comm_count' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("im_thumbnail_v2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'im_thumbnail_v2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("im_thumbnail_v2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'im_thumbnail_v2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.im_thumbnail_v2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'im_thumbnail_v2' is required. Either set @Required to field 'im_thumbnail_v2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isArticleRestricted")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isArticleRestricted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isArticleRestricted") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isArticleRestricted' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isArticleRestrictedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isArticleRestricted' is required. Either set @Required to field 'isArticleRestricted' or migrate using RealmObjectSchema.setNullable().");
        }
        // p4_pos is the last scalar field checked; it follows the required-INTEGER rule of hi and
        // add_pos.
        if (!columnTypes.containsKey("p4_pos")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'p4_pos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("p4_pos") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'p4_pos' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.p4_posIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'p4_pos' does support null values in the existing Realm file. Use corresponding boxed type for field 'p4_pos' or migrate using RealmObjectSchema.setNullable().");
        }
        // The me checks run in this order: the column exists, it is a LIST, the class_ImageBean
        // table exists, and the list's target table has the same schema as that table.
        if (!columnTypes.containsKey("me")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'me'");
        }
        if (columnTypes.get("me") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ImageBean' for field 'me'");
        }
        if (!sharedRealm.hasTable("class_ImageBean")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ImageBean' for field 'me'");
        }
        Table table_1 = sharedRealm.getTable("class_ImageBean");
        // hasSameSchema compares the table the column actually links to with class_ImageBean, so a
        // list pointing at any other class fails here.
        if (!table.getLinkTarget(columnInfo.meIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'me': '" + table.getLinkTarget(columnInfo.meIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        // Only reached when every check passed; the indices returned are the ones resolved against
        // this file's table.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy, so every caller receives the same
     * instance.
     */
    @SuppressWarnings("cast")
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The class_ prefix plus the class name; validateTable uses the same literal in its hasTable
     * and getTable calls, so the two must be changed together.
     */
    public static String getTableName() {
        return "class_BookmarkBean";
    }

    /**
     * Builds or updates one row from a JSONObject and returns its proxy. With update true it first
     * looks for a row whose aid equals the JSON value and writes onto it if found; otherwise it
     * creates a new row keyed by aid, so the JSON must contain aid. Absent keys leave their
     * columns alone, present nulls clear text fields and me, and present nulls for hi,
     * bookmarkDate, isRead, add_pos or p4_pos throw IllegalArgumentException.
     */
    public static BookmarkBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because me is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        BookmarkBeanRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BookmarkBean.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A JSON null aid skips the lookup, leaving rowIndex at NO_MATCH so the create path
            // below is taken.
            if (!json.isNull("aid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("aid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads its realm and row from this per-thread context, so
                // it is filled right before construction with defaults not accepted and nothing
                // excluded, and cleared in finally even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BookmarkBean.class), false, Collections.<String> emptyList());
                    obj = new BookmarkBeanRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched the JSON aid.
        if (obj == null) {
            // Excluding me keeps realmSet$me from acting during construction, so the link list is
            // filled only by the JSON loop at the end of this method.
            if (json.has("me")) {
                excludeFields.add("me");
            }
            // createObjectInternal receives the key and accepts default values, so setter calls
            // made while the proxy is built are written as defaults, except for the excluded me.
            if (json.has("aid")) {
                if (json.isNull("aid")) {
                    obj = (BookmarkBeanRealmProxy) realm.createObjectInternal(BookmarkBean.class, null, true, excludeFields);
                } else {
                    obj = (BookmarkBeanRealmProxy) realm.createObjectInternal(BookmarkBean.class, json.getInt("aid"), true, excludeFields);
                }
            } else {
                // Without aid no row can be created, because the key is needed to create one.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aid'.");
            }
        }
        // Each text field follows three cases: key absent, nothing happens; key present with JSON
        // null, the column is set to null; otherwise the string is written. On an updated row only
        // the keys present in the JSON change anything.
        if (json.has("sid")) {
            if (json.isNull("sid")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$sid(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$sid((String) json.getString("sid"));
            }
        }
        if (json.has("sname")) {
            if (json.isNull("sname")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$sname(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$sname((String) json.getString("sname"));
            }
        }
        if (json.has("pd")) {
            if (json.isNull("pd")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$pd(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$pd((String) json.getString("pd"));
            }
        }
        if (json.has("od")) {
            if (json.isNull("od")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$od(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$od((String) json.getString("od"));
            }
        }
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$pid(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$pid((String) json.getString("pid"));
            }
        }
        if (json.has("ti")) {
            if (json.isNull("ti")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$ti(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$ti((String) json.getString("ti"));
            }
        }
        if (json.has("au")) {
            if (json.isNull("au")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$au(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$au((String) json.getString("au"));
            }
        }
        if (json.has("al")) {
            if (json.isNull("al")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$al(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$al((String) json.getString("al"));
            }
        }
        if (json.has("bk")) {
            if (json.isNull("bk")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$bk(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$bk((String) json.getString("bk"));
            }
        }
        if (json.has("gmt")) {
            if (json.isNull("gmt")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$gmt(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$gmt((String) json.getString("gmt"));
            }
        }
        if (json.has("de")) {
            if (json.isNull("de")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$de(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$de((String) json.getString("de"));
            }
        }
        if (json.has("le")) {
            if (json.isNull("le")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$le(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$le((String) json.getString("le"));
            }
        }
        // A null hi throws only after the row was created or found, so text fields set above are
        // already written when it throws.
        if (json.has("hi")) {
            if (json.isNull("hi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hi' to null.");
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$hi((int) json.getInt("hi"));
            }
        }
        // Read with getLong so the full 64-bit range survives; the (long) cast changes nothing.
        if (json.has("bookmarkDate")) {
            if (json.isNull("bookmarkDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookmarkDate' to null.");
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$bookmarkDate((long) json.getLong("bookmarkDate"));
            }
        }
        // getBoolean reads the value; the same null rule as the other primitive fields applies.
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        // Same rule as hi: null throws, a number is read with getInt and written.
        if (json.has("add_pos")) {
            if (json.isNull("add_pos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'add_pos' to null.");
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$add_pos((int) json.getInt("add_pos"));
            }
        }
        if (json.has("multimediaPath")) {
            if (json.isNull("multimediaPath")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$multimediaPath(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$multimediaPath((String) json.getString("multimediaPath"));
            }
        }
        if (json.has("articleType")) {
            if (json.isNull("articleType")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$articleType(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$articleType((String) json.getString("articleType"));
            }
        }
        if (json.has("vid")) {
            if (json.isNull("vid")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$vid(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$vid((String) json.getString("vid"));
            }
        }
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$parentId(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$parentId((String) json.getString("parentId"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$location(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$location((String) json.getString("location"));
            }
        }
        if (json.has("comm_count")) {
            if (json.isNull("comm_count")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$comm_count(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$comm_count((String) json.getString("comm_count"));
            }
        }
        if (json.has("im_thumbnail_v2")) {
            if (json.isNull("im_thumbnail_v2")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$im_thumbnail_v2(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$im_thumbnail_v2((String) json.getString("im_thumbnail_v2"));
            }
        }
        if (json.has("isArticleRestricted")) {
            if (json.isNull("isArticleRestricted")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$isArticleRestricted(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$isArticleRestricted((String) json.getString("isArticleRestricted"));
            }
        }
        // Last primitive field; a null here throws after every earlier field has already been
        // applied.
        if (json.has("p4_pos")) {
            if (json.isNull("p4_pos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'p4_pos' to null.");
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$p4_pos((int) json.getInt("p4_pos"));
            }
        }
        // JSON null clears all links through realmSet$me(null). An array replaces the list: the
        // existing links are cleared, then each element is built by
        // ImageBeanRealmProxy.createOrUpdateUsingJsonObject with the same update flag and appended
        // in array order. An empty array [] leaves an empty list.
        if (json.has("me")) {
            if (json.isNull("me")) {
                ((BookmarkBeanRealmProxyInterface) obj).realmSet$me(null);
            } else {
                ((BookmarkBeanRealmProxyInterface) obj).realmGet$me().clear();
                // getJSONArray throws JSONException if the me value is present but is not an
                // array.
                JSONArray array = json.getJSONArray("me");
                for (int i = 0; i < array.length(); i++) {
                    ImageBean item = ImageBeanRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BookmarkBeanRealmProxyInterface) obj).realmGet$me().add(item);
                }
            }
        }
        // Returns the proxy whether the row was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged BookmarkBean and copies it into
     * the realm with copyToRealm, so unlike the JSONObject path it never updates an existing row.
     * Keys may come in any order, unknown keys are skipped with their values, and a missing aid is
     * only detected after the closing brace.
     */
    @SuppressWarnings("cast")
    public static BookmarkBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set once an aid value has been read; checked after endObject.
        boolean jsonHasPrimaryKey = false;
        final BookmarkBean obj = new BookmarkBean();
        // The reader must be positioned at the object's opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("aid")) {
                // A null aid is consumed with skipValue before the throw, so the reader has moved
                // past that value although the object is not finished.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'aid' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$aid((int) reader.nextInt());
                }
                // Only reached when a number was read, since the null branch throws.
                jsonHasPrimaryKey = true;
            } else if (name.equals("sid")) {
                // For text fields a null token is skipped and stored as null; nextString also
                // accepts a JSON number and returns its text form.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$sid(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$sid((String) reader.nextString());
                }
            } else if (name.equals("sname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$sname(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$sname((String) reader.nextString());
                }
            } else if (name.equals("pd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$pd(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$pd((String) reader.nextString());
                }
            } else if (name.equals("od")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$od(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$od((String) reader.nextString());
                }
            } else if (name.equals("pid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$pid(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$pid((String) reader.nextString());
                }
            } else if (name.equals("ti")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$ti(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$ti((String) reader.nextString());
                }
            } else if (name.equals("au")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$au(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$au((String) reader.nextString());
                }
            } else if (name.equals("al")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$al(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$al((String) reader.nextString());
                }
            } else if (name.equals("bk")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$bk(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$bk((String) reader.nextString());
                }
            } else if (name.equals("gmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$gmt(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$gmt((String) reader.nextString());
                }
            } else if (name.equals("de")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$de(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$de((String) reader.nextString());
                }
            } else if (name.equals("le")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$le(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$le((String) reader.nextString());
                }
            } else if (name.equals("hi")) {
                // A null for a primitive field throws after skipping the null token; nextInt
                // throws NumberFormatException for a value that is not an exact int, such as 1.5
                // or 3000000000.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hi' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$hi((int) reader.nextInt());
                }
            } else if (name.equals("bookmarkDate")) {
                // nextLong reads the whole 64-bit value, so no narrowing happens for bookmarkDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bookmarkDate' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$bookmarkDate((long) reader.nextLong());
                }
            } else if (name.equals("isRead")) {
                // nextBoolean requires a true or false literal in the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$isRead((boolean) reader.nextBoolean());
                }
            } else if (name.equals("add_pos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'add_pos' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$add_pos((int) reader.nextInt());
                }
            } else if (name.equals("multimediaPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$multimediaPath(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$multimediaPath((String) reader.nextString());
                }
            } else if (name.equals("articleType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$articleType(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$articleType((String) reader.nextString());
                }
            } else if (name.equals("vid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$vid(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$vid((String) reader.nextString());
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$parentId(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$parentId((String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$location(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$location((String) reader.nextString());
                }
            } else if (name.equals("comm_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$comm_count(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$comm_count((String) reader.nextString());
                }
            } else if (name.equals("im_thumbnail_v2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$im_thumbnail_v2(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$im_thumbnail_v2((String) reader.nextString());
                }
            } else if (name.equals("isArticleRestricted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$isArticleRestricted(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$isArticleRestricted((String) reader.nextString());
                }
            } else if (name.equals("p4_pos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'p4_pos' to null.");
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$p4_pos((int) reader.nextInt());
                }
            } else if (name.equals("me")) {
                // JSON null sets the list to null on the unmanaged object. Otherwise a fresh
                // RealmList is set and then filled with one ImageBean per array element, each read
                // from the same reader by ImageBeanRealmProxy.createUsingJsonStream and appended
                // in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$me(null);
                } else {
                    ((BookmarkBeanRealmProxyInterface) obj).realmSet$me(new RealmList<ImageBean>());
                    // The array's brackets are consumed here; each element's own braces are
                    // consumed by the ImageBean reader.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ImageBean item = ImageBeanRealmProxy.createUsingJsonStream(realm, reader);
                        ((BookmarkBeanRealmProxyInterface) obj).realmGet$me().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, including any nested
                // object or array.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits right after this object.
        reader.endObject();
        // The key check happens only now, after every field was read; a missing aid throws and
        // nothing is copied into the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aid'.");
        }
        // Copies the unmanaged object, with its me list, into the realm and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Maps an object onto a row of this realm. Objects from another thread's realm are refused;
     * objects already managed by a realm with the same path come back unchanged; objects already
     * handled in this call come back from cache. Otherwise, with update true and an existing row
     * of the same aid, update overwrites that row; in every other case copy makes a new row.
     */
    public static BookmarkBean copyOrUpdate(Realm realm, BookmarkBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the threadId of the object's realm with this realm's; a mismatch throws
        // IllegalArgumentException before anything is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already belongs to this file, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already produced in this copy, so a source
        // reached twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BookmarkBean) cachedRealmObject;
        }

        BookmarkBean realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BookmarkBean.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the source's aid; the value is read through the interface, so it works for
            // unmanaged objects and proxies alike.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Same context pattern as in createOrUpdateUsingJsonObject. The new proxy is
                    // cached before update runs, so anything that reaches this source again while
                    // links are copied maps to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BookmarkBean.class), false, Collections.<String> emptyList());
                    realmObject = new BookmarkBeanRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is false when update was false or no row matched; copy then creates the row.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's aid and copies every other field into it. The cache
     * is checked first, and the new proxy is stored right after creation and before any field is
     * copied, so a source met again further down returns this row instead of starting a second one
     * with the same key.
     */
    public static BookmarkBean copy(Realm realm, BookmarkBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BookmarkBean) cachedRealmObject;
        }

        // copy does no lookup for an existing row itself; copyOrUpdate decides that before calling
        // here.
        BookmarkBean realmObject = realm.createObjectInternal(BookmarkBean.class, ((BookmarkBeanRealmProxyInterface) newObject).realmGet$aid(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$sid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$sid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$sname(((BookmarkBeanRealmProxyInterface) newObject).realmGet$sname());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$pd(((BookmarkBeanRealmProxyInterface) newObject).realmGet$pd());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$od(((BookmarkBeanRealmProxyInterface) newObject).realmGet$od());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$pid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$pid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$ti(((BookmarkBeanRealmProxyInterface) newObject).realmGet$ti());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$au(((BookmarkBeanRealmProxyInterface) newObject).realmGet$au());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$al(((BookmarkBeanRealmProxyInterface) newObject).realmGet$al());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$bk(((BookmarkBeanRealmProxyInterface) newObject).realmGet$bk());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$gmt(((BookmarkBeanRealmProxyInterface) newObject).realmGet$gmt());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$de(((BookmarkBeanRealmProxyInterface) newObject).realmGet$de());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$le(((BookmarkBeanRealmProxyInterface) newObject).realmGet$le());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$hi(((BookmarkBeanRealmProxyInterface) newObject).realmGet$hi());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$bookmarkDate(((BookmarkBeanRealmProxyInterface) newObject).realmGet$bookmarkDate());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$isRead(((BookmarkBeanRealmProxyInterface) newObject).realmGet$isRead());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$add_pos(((BookmarkBeanRealmProxyInterface) newObject).realmGet$add_pos());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$multimediaPath(((BookmarkBeanRealmProxyInterface) newObject).realmGet$multimediaPath());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$articleType(((BookmarkBeanRealmProxyInterface) newObject).realmGet$articleType());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$vid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$vid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$parentId(((BookmarkBeanRealmProxyInterface) newObject).realmGet$parentId());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$location(((BookmarkBeanRealmProxyInterface) newObject).realmGet$location());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$comm_count(((BookmarkBeanRealmProxyInterface) newObject).realmGet$comm_count());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$im_thumbnail_v2(((BookmarkBeanRealmProxyInterface) newObject).realmGet$im_thumbnail_v2());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$isArticleRestricted(((BookmarkBeanRealmProxyInterface) newObject).realmGet$isArticleRestricted());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$p4_pos(((BookmarkBeanRealmProxyInterface) newObject).realmGet$p4_pos());

        // A null source list leaves the new row's list empty. Otherwise each element is appended
        // in order: the cached proxy when this call has already handled it, else the result of
        // ImageBeanRealmProxy.copyOrUpdate with the same update flag.
        RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) newObject).realmGet$me();
        if (meList != null) {
            // Obtained through realmGet$me, so this is the cached RealmList over the new row's
            // links, and additions go straight to the row.
            RealmList<ImageBean> meRealmList = ((BookmarkBeanRealmProxyInterface) realmObject).realmGet$me();
            for (int i = 0; i < meList.size(); i++) {
                ImageBean item = meList.get(i);
                ImageBean cacheme = (ImageBean) cache.get(item);
                if (cacheme != null) {
                    meRealmList.add(cacheme);
                } else {
                    meRealmList.add(ImageBeanRealmProxy.copyOrUpdate(realm, meList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes one object into the table through native calls and returns its row index, without
     * building a proxy. An object already managed by a realm with the same path is not written
     * again and its own row index is returned. A row with the same aid already present makes it
     * throw through throwDuplicatePrimaryKeyException instead of overwriting.
     */
    public static long insert(Realm realm, BookmarkBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BookmarkBean.class);
        // The native pointer lets each column be written with a static Table call instead of going
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        BookmarkBeanColumnInfo columnInfo = (BookmarkBeanColumnInfo) realm.schema.getColumnInfo(BookmarkBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((BookmarkBeanRealmProxyInterface) object).realmGet$aid();
        if (primaryKeyValue != null) {
            // Searches the primary key column for the aid value; NO_MATCH means no row holds that
            // key yet.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey adds the row with aid already set, so the key needs no
            // separate write.
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached under its row index before its fields and links are written, so any
        // later lookup of the same object in this cache returns this row.
        cache.put(object, rowIndex);
        // Null text values are skipped, leaving whatever the new row holds; non-null ones are
        // written with the trailing flag false.
        String realmGet$sid = ((BookmarkBeanRealmProxyInterface)object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
        }
        String realmGet$sname = ((BookmarkBeanRealmProxyInterface)object).realmGet$sname();
        if (realmGet$sname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snameIndex, rowIndex, realmGet$sname, false);
        }
        String realmGet$pd = ((BookmarkBeanRealmProxyInterface)object).realmGet$pd();
        if (realmGet$pd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdIndex, rowIndex, realmGet$pd, false);
        }
        String realmGet$od = ((BookmarkBeanRealmProxyInterface)object).realmGet$od();
        if (realmGet$od != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odIndex, rowIndex, realmGet$od, false);
        }
        String realmGet$pid = ((BookmarkBeanRealmProxyInterface)object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
        }
        String realmGet$ti = ((BookmarkBeanRealmProxyInterface)object).realmGet$ti();
        if (realmGet$ti != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tiIndex, rowIndex, realmGet$ti, false);
        }
        String realmGet$au = ((BookmarkBeanRealmProxyInterface)object).realmGet$au();
        if (realmGet$au != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auIndex, rowIndex, realmGet$au, false);
        }
        String realmGet$al = ((BookmarkBeanRealmProxyInterface)object).realmGet$al();
        if (realmGet$al != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alIndex, rowIndex, realmGet$al, false);
        }
        String realmGet$bk = ((BookmarkBeanRealmProxyInterface)object).realmGet$bk();
        if (realmGet$bk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bkIndex, rowIndex, realmGet$bk, false);
        }
        String realmGet$gmt = ((BookmarkBeanRealmProxyInterface)object).realmGet$gmt();
        if (realmGet$gmt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
        }
        String realmGet$de = ((BookmarkBeanRealmProxyInterface)object).realmGet$de();
        if (realmGet$de != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
        }
        String realmGet$le = ((BookmarkBeanRealmProxyInterface)object).realmGet$le();
        if (realmGet$le != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leIndex, rowIndex, realmGet$le, false);
        }
        // Primitive fields are written unconditionally, since they can never be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.hiIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$hi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bookmarkDateIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$bookmarkDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.add_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$add_pos(), false);
        String realmGet$multimediaPath = ((BookmarkBeanRealmProxyInterface)object).realmGet$multimediaPath();
        if (realmGet$multimediaPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, realmGet$multimediaPath, false);
        }
        String realmGet$articleType = ((BookmarkBeanRealmProxyInterface)object).realmGet$articleType();
        if (realmGet$articleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, realmGet$articleType, false);
        }
        String realmGet$vid = ((BookmarkBeanRealmProxyInterface)object).realmGet$vid();
        if (realmGet$vid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vidIndex, rowIndex, realmGet$vid, false);
        }
        String realmGet$parentId = ((BookmarkBeanRealmProxyInterface)object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        }
        String realmGet$location = ((BookmarkBeanRealmProxyInterface)object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }
        String realmGet$comm_count = ((BookmarkBeanRealmProxyInterface)object).realmGet$comm_count();
        if (realmGet$comm_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comm_countIndex, rowIndex, realmGet$comm_count, false);
        }
        String realmGet$im_thumbnail_v2 = ((BookmarkBeanRealmProxyInterface)object).realmGet$im_thumbnail_v2();
        if (realmGet$im_thumbnail_v2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, realmGet$im_thumbnail_v2, false);
        }
        String realmGet$isArticleRestricted = ((BookmarkBeanRealmProxyInterface)object).realmGet$isArticleRestricted();
        if (realmGet$isArticleRestricted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, realmGet$isArticleRestricted, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.p4_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$p4_pos(), false);

        // Each linked ImageBean is inserted through ImageBeanRealmProxy.insert unless the cache
        // already holds its row index, and that index is appended to the link view. A null list
        // adds no links.
        RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) object).realmGet$me();
        if (meList != null) {
            long _linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.meIndex, rowIndex);
            for (ImageBean linkedObject : meList) {
                Long cacheItemIndexme = cache.get(linkedObject);
                if (cacheItemIndexme == null) {
                    cacheItemIndexme = ImageBeanRealmProxy.insert(realm, linkedObject, cache);
                }
                LinkView.nativeAdd(_linkViewNativePtr, cacheItemIndexme);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer, column info and key column are fetched once for
     * the whole iterator. Objects already in cache are skipped, so a repeated element is written
     * only once; same-path managed objects are cached under their existing row index; every other
     * object is written like the single-object insert, duplicate-key throw included.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BookmarkBean.class);
        long tableNativePtr = table.getNativePtr();
        BookmarkBeanColumnInfo columnInfo = (BookmarkBeanColumnInfo) realm.schema.getColumnInfo(BookmarkBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        BookmarkBean object = null;
        while (objects.hasNext()) {
            // Every element is cast to BookmarkBean, so an element of another model class throws
            // ClassCastException.
            object = (BookmarkBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing row index is recorded so later links to this object resolve,
                    // and the loop moves on without touching the row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((BookmarkBeanRealmProxyInterface) object).realmGet$aid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
                } else {
                    // A duplicate throws in the middle of the iteration; objects written before it
                    // remain written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sid = ((BookmarkBeanRealmProxyInterface)object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
                }
                String realmGet$sname = ((BookmarkBeanRealmProxyInterface)object).realmGet$sname();
                if (realmGet$sname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.snameIndex, rowIndex, realmGet$sname, false);
                }
                String realmGet$pd = ((BookmarkBeanRealmProxyInterface)object).realmGet$pd();
                if (realmGet$pd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pdIndex, rowIndex, realmGet$pd, false);
                }
                String realmGet$od = ((BookmarkBeanRealmProxyInterface)object).realmGet$od();
                if (realmGet$od != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odIndex, rowIndex, realmGet$od, false);
                }
                String realmGet$pid = ((BookmarkBeanRealmProxyInterface)object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
                }
                String realmGet$ti = ((BookmarkBeanRealmProxyInterface)object).realmGet$ti();
                if (realmGet$ti != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tiIndex, rowIndex, realmGet$ti, false);
                }
                String realmGet$au = ((BookmarkBeanRealmProxyInterface)object).realmGet$au();
                if (realmGet$au != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auIndex, rowIndex, realmGet$au, false);
                }
                String realmGet$al = ((BookmarkBeanRealmProxyInterface)object).realmGet$al();
                if (realmGet$al != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.alIndex, rowIndex, realmGet$al, false);
                }
                String realmGet$bk = ((BookmarkBeanRealmProxyInterface)object).realmGet$bk();
                if (realmGet$bk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bkIndex, rowIndex, realmGet$bk, false);
                }
                String realmGet$gmt = ((BookmarkBeanRealmProxyInterface)object).realmGet$gmt();
                if (realmGet$gmt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
                }
                String realmGet$de = ((BookmarkBeanRealmProxyInterface)object).realmGet$de();
                if (realmGet$de != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
                }
                String realmGet$le = ((BookmarkBeanRealmProxyInterface)object).realmGet$le();
                if (realmGet$le != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leIndex, rowIndex, realmGet$le, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hiIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$hi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bookmarkDateIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$bookmarkDate(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$isRead(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.add_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$add_pos(), false);
                String realmGet$multimediaPath = ((BookmarkBeanRealmProxyInterface)object).realmGet$multimediaPath();
                if (realmGet$multimediaPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, realmGet$multimediaPath, false);
                }
                String realmGet$articleType = ((BookmarkBeanRealmProxyInterface)object).realmGet$articleType();
                if (realmGet$articleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, realmGet$articleType, false);
                }
                String realmGet$vid = ((BookmarkBeanRealmProxyInterface)object).realmGet$vid();
                if (realmGet$vid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vidIndex, rowIndex, realmGet$vid, false);
                }
                String realmGet$parentId = ((BookmarkBeanRealmProxyInterface)object).realmGet$parentId();
                if (realmGet$parentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
                }
                String realmGet$location = ((BookmarkBeanRealmProxyInterface)object).realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
                }
                String realmGet$comm_count = ((BookmarkBeanRealmProxyInterface)object).realmGet$comm_count();
                if (realmGet$comm_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comm_countIndex, rowIndex, realmGet$comm_count, false);
                }
                String realmGet$im_thumbnail_v2 = ((BookmarkBeanRealmProxyInterface)object).realmGet$im_thumbnail_v2();
                if (realmGet$im_thumbnail_v2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, realmGet$im_thumbnail_v2, false);
                }
                String realmGet$isArticleRestricted = ((BookmarkBeanRealmProxyInterface)object).realmGet$isArticleRestricted();
                if (realmGet$isArticleRestricted != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, realmGet$isArticleRestricted, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.p4_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$p4_pos(), false);

                // Link handling matches the single insert: cached ImageBean rows are reused and
                // the others inserted first.
                RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) object).realmGet$me();
                if (meList != null) {
                    long _linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.meIndex, rowIndex);
                    for (ImageBean linkedObject : meList) {
                        Long cacheItemIndexme = cache.get(linkedObject);
                        if (cacheItemIndexme == null) {
                            cacheItemIndexme = ImageBeanRealmProxy.insert(realm, linkedObject, cache);
                        }
                        LinkView.nativeAdd(_linkViewNativePtr, cacheItemIndexme);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same aid is reused and overwritten instead of
     * raising a duplicate-key error. Every text column is written, with nativeSetNull for null
     * values, so a null in the object clears old data. The me link list is always cleared and
     * refilled, and linked ImageBeans go through ImageBeanRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, BookmarkBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BookmarkBean.class);
        long tableNativePtr = table.getNativePtr();
        BookmarkBeanColumnInfo columnInfo = (BookmarkBeanColumnInfo) realm.schema.getColumnInfo(BookmarkBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((BookmarkBeanRealmProxyInterface) object).realmGet$aid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
        }
        // A new row is created only when none matched; otherwise rowIndex already points at the
        // row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
        }
        cache.put(object, rowIndex);
        // Unlike insert, null is written explicitly, since on an existing row skipping it would
        // keep the previous text.
        String realmGet$sid = ((BookmarkBeanRealmProxyInterface)object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sidIndex, rowIndex, false);
        }
        String realmGet$sname = ((BookmarkBeanRealmProxyInterface)object).realmGet$sname();
        if (realmGet$sname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snameIndex, rowIndex, realmGet$sname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.snameIndex, rowIndex, false);
        }
        String realmGet$pd = ((BookmarkBeanRealmProxyInterface)object).realmGet$pd();
        if (realmGet$pd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdIndex, rowIndex, realmGet$pd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pdIndex, rowIndex, false);
        }
        String realmGet$od = ((BookmarkBeanRealmProxyInterface)object).realmGet$od();
        if (realmGet$od != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odIndex, rowIndex, realmGet$od, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.odIndex, rowIndex, false);
        }
        String realmGet$pid = ((BookmarkBeanRealmProxyInterface)object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pidIndex, rowIndex, false);
        }
        String realmGet$ti = ((BookmarkBeanRealmProxyInterface)object).realmGet$ti();
        if (realmGet$ti != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tiIndex, rowIndex, realmGet$ti, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tiIndex, rowIndex, false);
        }
        String realmGet$au = ((BookmarkBeanRealmProxyInterface)object).realmGet$au();
        if (realmGet$au != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auIndex, rowIndex, realmGet$au, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auIndex, rowIndex, false);
        }
        String realmGet$al = ((BookmarkBeanRealmProxyInterface)object).realmGet$al();
        if (realmGet$al != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alIndex, rowIndex, realmGet$al, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alIndex, rowIndex, false);
        }
        String realmGet$bk = ((BookmarkBeanRealmProxyInterface)object).realmGet$bk();
        if (realmGet$bk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bkIndex, rowIndex, realmGet$bk, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bkIndex, rowIndex, false);
        }
        String realmGet$gmt = ((BookmarkBeanRealmProxyInterface)object).realmGet$gmt();
        if (realmGet$gmt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gmtIndex, rowIndex, false);
        }
        String realmGet$de = ((BookmarkBeanRealmProxyInterface)object).realmGet$de();
        if (realmGet$de != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deIndex, rowIndex, false);
        }
        String realmGet$le = ((BookmarkBeanRealmProxyInterface)object).realmGet$le();
        if (realmGet$le != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leIndex, rowIndex, realmGet$le, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.hiIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$hi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bookmarkDateIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$bookmarkDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.add_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$add_pos(), false);
        String realmGet$multimediaPath = ((BookmarkBeanRealmProxyInterface)object).realmGet$multimediaPath();
        if (realmGet$multimediaPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, realmGet$multimediaPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, false);
        }
        String realmGet$articleType = ((BookmarkBeanRealmProxyInterface)object).realmGet$articleType();
        if (realmGet$articleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, realmGet$articleType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, false);
        }
        String realmGet$vid = ((BookmarkBeanRealmProxyInterface)object).realmGet$vid();
        if (realmGet$vid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vidIndex, rowIndex, realmGet$vid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vidIndex, rowIndex, false);
        }
        String realmGet$parentId = ((BookmarkBeanRealmProxyInterface)object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
        }
        String realmGet$location = ((BookmarkBeanRealmProxyInterface)object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        String realmGet$comm_count = ((BookmarkBeanRealmProxyInterface)object).realmGet$comm_count();
        if (realmGet$comm_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comm_countIndex, rowIndex, realmGet$comm_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comm_countIndex, rowIndex, false);
        }
        String realmGet$im_thumbnail_v2 = ((BookmarkBeanRealmProxyInterface)object).realmGet$im_thumbnail_v2();
        if (realmGet$im_thumbnail_v2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, realmGet$im_thumbnail_v2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, false);
        }
        String realmGet$isArticleRestricted = ((BookmarkBeanRealmProxyInterface)object).realmGet$isArticleRestricted();
        if (realmGet$isArticleRestricted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, realmGet$isArticleRestricted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.p4_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$p4_pos(), false);

        // The link view is fetched and cleared even when meList is null, so a null list on the
        // object leaves the row with no links rather than its old ones.
        long _linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.meIndex, rowIndex);
        LinkView.nativeClear(_linkViewNativePtr);
        RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) object).realmGet$me();
        if (meList != null) {
            for (ImageBean linkedObject : meList) {
                // An ImageBean already handled in this call reuses its row index instead of being
                // written a second time.
                Long cacheItemIndexme = cache.get(linkedObject);
                if (cacheItemIndexme == null) {
                    cacheItemIndexme = ImageBeanRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                }
                LinkView.nativeAdd(_linkViewNativePtr, cacheItemIndexme);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps. A repeated element in the
     * iterator is skipped by the cache check, so the values of its first occurrence are the ones
     * written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BookmarkBean.class);
        long tableNativePtr = table.getNativePtr();
        BookmarkBeanColumnInfo columnInfo = (BookmarkBeanColumnInfo) realm.schema.getColumnInfo(BookmarkBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        BookmarkBean object = null;
        while (objects.hasNext()) {
            object = (BookmarkBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((BookmarkBeanRealmProxyInterface) object).realmGet$aid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
                }
                // Missing keys create rows and present keys are updated in place, so running the
                // same batch twice leaves the table with the same rows and values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((BookmarkBeanRealmProxyInterface) object).realmGet$aid());
                }
                cache.put(object, rowIndex);
                String realmGet$sid = ((BookmarkBeanRealmProxyInterface)object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sidIndex, rowIndex, false);
                }
                String realmGet$sname = ((BookmarkBeanRealmProxyInterface)object).realmGet$sname();
                if (realmGet$sname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.snameIndex, rowIndex, realmGet$sname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.snameIndex, rowIndex, false);
                }
                String realmGet$pd = ((BookmarkBeanRealmProxyInterface)object).realmGet$pd();
                if (realmGet$pd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pdIndex, rowIndex, realmGet$pd, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pdIndex, rowIndex, false);
                }
                String realmGet$od = ((BookmarkBeanRealmProxyInterface)object).realmGet$od();
                if (realmGet$od != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odIndex, rowIndex, realmGet$od, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.odIndex, rowIndex, false);
                }
                String realmGet$pid = ((BookmarkBeanRealmProxyInterface)object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pidIndex, rowIndex, false);
                }
                String realmGet$ti = ((BookmarkBeanRealmProxyInterface)object).realmGet$ti();
                if (realmGet$ti != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tiIndex, rowIndex, realmGet$ti, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tiIndex, rowIndex, false);
                }
                String realmGet$au = ((BookmarkBeanRealmProxyInterface)object).realmGet$au();
                if (realmGet$au != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auIndex, rowIndex, realmGet$au, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auIndex, rowIndex, false);
                }
                String realmGet$al = ((BookmarkBeanRealmProxyInterface)object).realmGet$al();
                if (realmGet$al != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.alIndex, rowIndex, realmGet$al, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.alIndex, rowIndex, false);
                }
                String realmGet$bk = ((BookmarkBeanRealmProxyInterface)object).realmGet$bk();
                if (realmGet$bk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bkIndex, rowIndex, realmGet$bk, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bkIndex, rowIndex, false);
                }
                String realmGet$gmt = ((BookmarkBeanRealmProxyInterface)object).realmGet$gmt();
                if (realmGet$gmt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gmtIndex, rowIndex, false);
                }
                String realmGet$de = ((BookmarkBeanRealmProxyInterface)object).realmGet$de();
                if (realmGet$de != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deIndex, rowIndex, false);
                }
                String realmGet$le = ((BookmarkBeanRealmProxyInterface)object).realmGet$le();
                if (realmGet$le != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leIndex, rowIndex, realmGet$le, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hiIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$hi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bookmarkDateIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$bookmarkDate(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$isRead(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.add_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$add_pos(), false);
                String realmGet$multimediaPath = ((BookmarkBeanRealmProxyInterface)object).realmGet$multimediaPath();
                if (realmGet$multimediaPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, realmGet$multimediaPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.multimediaPathIndex, rowIndex, false);
                }
                String realmGet$articleType = ((BookmarkBeanRealmProxyInterface)object).realmGet$articleType();
                if (realmGet$articleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, realmGet$articleType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.articleTypeIndex, rowIndex, false);
                }
                String realmGet$vid = ((BookmarkBeanRealmProxyInterface)object).realmGet$vid();
                if (realmGet$vid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vidIndex, rowIndex, realmGet$vid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vidIndex, rowIndex, false);
                }
                String realmGet$parentId = ((BookmarkBeanRealmProxyInterface)object).realmGet$parentId();
                if (realmGet$parentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
                }
                String realmGet$location = ((BookmarkBeanRealmProxyInterface)object).realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
                }
                String realmGet$comm_count = ((BookmarkBeanRealmProxyInterface)object).realmGet$comm_count();
                if (realmGet$comm_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comm_countIndex, rowIndex, realmGet$comm_count, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.comm_countIndex, rowIndex, false);
                }
                String realmGet$im_thumbnail_v2 = ((BookmarkBeanRealmProxyInterface)object).realmGet$im_thumbnail_v2();
                if (realmGet$im_thumbnail_v2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, realmGet$im_thumbnail_v2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.im_thumbnail_v2Index, rowIndex, false);
                }
                String realmGet$isArticleRestricted = ((BookmarkBeanRealmProxyInterface)object).realmGet$isArticleRestricted();
                if (realmGet$isArticleRestricted != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, realmGet$isArticleRestricted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isArticleRestrictedIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.p4_posIndex, rowIndex, ((BookmarkBeanRealmProxyInterface)object).realmGet$p4_pos(), false);

                long _linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.meIndex, rowIndex);
                LinkView.nativeClear(_linkViewNativePtr);
                RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) object).realmGet$me();
                if (meList != null) {
                    for (ImageBean linkedObject : meList) {
                        Long cacheItemIndexme = cache.get(linkedObject);
                        if (cacheItemIndexme == null) {
                            cacheItemIndexme = ImageBeanRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                        }
                        LinkView.nativeAdd(_linkViewNativePtr, cacheItemIndexme);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following me links down to maxDepth. Returns
     * null when the object is null or currentDepth is already past maxDepth. cache maps each
     * managed object to its unmanaged copy and the shallowest depth it was copied at, so an object
     * reached more than once is copied into a single instance.
     */
    public static BookmarkBean createDetachedCopy(BookmarkBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final BookmarkBean unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Example: an object first copied at depth 2 and met again at depth 1 is refilled, since
        // from depth 1 its links can go one level further; met again at depth 3 it is returned as
        // it stands.
        if (cachedObject != null) {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BookmarkBean)cachedObject.object;
            }
            // The same unmanaged instance is reused and refilled, so references already handed out
            // to it see the deeper copy.
            unmanagedObject = (BookmarkBean)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new object is cached with currentDepth before its fields are filled.
            unmanagedObject = new BookmarkBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$aid(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$aid());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$sid(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$sid());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$sname(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$sname());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$pd(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$pd());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$od(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$od());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$pid(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$pid());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$ti(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$ti());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$au(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$au());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$al(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$al());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$bk(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$bk());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$gmt(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$gmt());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$de(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$de());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$le(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$le());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$hi(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$hi());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$bookmarkDate(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$bookmarkDate());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$isRead(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$isRead());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$add_pos(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$add_pos());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$multimediaPath(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$multimediaPath());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$articleType(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$articleType());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$vid(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$vid());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$parentId(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$parentId());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$location(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$location());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$comm_count(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$comm_count());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$im_thumbnail_v2(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$im_thumbnail_v2());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$isArticleRestricted(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$isArticleRestricted());
        ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$p4_pos(((BookmarkBeanRealmProxyInterface) realmObject).realmGet$p4_pos());

        // Deep copy of me
        if (currentDepth == maxDepth) {
            ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$me(null);
        } else {
            // Below maxDepth the managed list is walked in order and each element copied at depth
            // currentDepth + 1; at maxDepth the branch above sets me to null instead of an empty
            // list. Example: maxDepth 0 gives every plain field and me null, while maxDepth 1 also
            // copies the ImageBean elements at depth 1.
            RealmList<ImageBean> managedmeList = ((BookmarkBeanRealmProxyInterface) realmObject).realmGet$me();
            // The list is set on the copy before it is filled; both refer to the same list object,
            // so the additions below appear on the copy.
            RealmList<ImageBean> unmanagedmeList = new RealmList<ImageBean>();
            ((BookmarkBeanRealmProxyInterface) unmanagedObject).realmSet$me(unmanagedmeList);
            int nextDepth = currentDepth + 1;
            int size = managedmeList.size();
            for (int i = 0; i < size; i++) {
                // The same cache is passed on, so every object in this detach call shares one map.
                ImageBean item = ImageBeanRealmProxy.createDetachedCopy(managedmeList.get(i), nextDepth, maxDepth, cache);
                unmanagedmeList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing row with newObject's values, except aid, which
     * copyOrUpdate already matched. The me list is cleared and rebuilt: each element comes from
     * cache if already handled, otherwise from ImageBeanRealmProxy.copyOrUpdate with update true.
     */
    static BookmarkBean update(Realm realm, BookmarkBean realmObject, BookmarkBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$sid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$sid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$sname(((BookmarkBeanRealmProxyInterface) newObject).realmGet$sname());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$pd(((BookmarkBeanRealmProxyInterface) newObject).realmGet$pd());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$od(((BookmarkBeanRealmProxyInterface) newObject).realmGet$od());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$pid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$pid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$ti(((BookmarkBeanRealmProxyInterface) newObject).realmGet$ti());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$au(((BookmarkBeanRealmProxyInterface) newObject).realmGet$au());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$al(((BookmarkBeanRealmProxyInterface) newObject).realmGet$al());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$bk(((BookmarkBeanRealmProxyInterface) newObject).realmGet$bk());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$gmt(((BookmarkBeanRealmProxyInterface) newObject).realmGet$gmt());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$de(((BookmarkBeanRealmProxyInterface) newObject).realmGet$de());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$le(((BookmarkBeanRealmProxyInterface) newObject).realmGet$le());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$hi(((BookmarkBeanRealmProxyInterface) newObject).realmGet$hi());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$bookmarkDate(((BookmarkBeanRealmProxyInterface) newObject).realmGet$bookmarkDate());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$isRead(((BookmarkBeanRealmProxyInterface) newObject).realmGet$isRead());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$add_pos(((BookmarkBeanRealmProxyInterface) newObject).realmGet$add_pos());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$multimediaPath(((BookmarkBeanRealmProxyInterface) newObject).realmGet$multimediaPath());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$articleType(((BookmarkBeanRealmProxyInterface) newObject).realmGet$articleType());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$vid(((BookmarkBeanRealmProxyInterface) newObject).realmGet$vid());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$parentId(((BookmarkBeanRealmProxyInterface) newObject).realmGet$parentId());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$location(((BookmarkBeanRealmProxyInterface) newObject).realmGet$location());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$comm_count(((BookmarkBeanRealmProxyInterface) newObject).realmGet$comm_count());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$im_thumbnail_v2(((BookmarkBeanRealmProxyInterface) newObject).realmGet$im_thumbnail_v2());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$isArticleRestricted(((BookmarkBeanRealmProxyInterface) newObject).realmGet$isArticleRestricted());
        ((BookmarkBeanRealmProxyInterface) realmObject).realmSet$p4_pos(((BookmarkBeanRealmProxyInterface) newObject).realmGet$p4_pos());
        RealmList<ImageBean> meList = ((BookmarkBeanRealmProxyInterface) newObject).realmGet$me();
        RealmList<ImageBean> meRealmList = ((BookmarkBeanRealmProxyInterface) realmObject).realmGet$me();
        // Clearing first means nothing is merged: the resulting list is exactly newObject's list
        // in its order, or empty when newObject's list is null.
        meRealmList.clear();
        if (meList != null) {
            for (int i = 0; i < meList.size(); i++) {
                ImageBean meItem = meList.get(i);
                ImageBean cachemeObj = (ImageBean) cache.get(meItem);
                if (cachemeObj != null) {
                    meRealmList.add(cachemeObj);
                } else {
                    meRealmList.add(ImageBeanRealmProxy.copyOrUpdate(realm, meList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy instead of reading its row. Otherwise the
     * output looks like BookmarkBean = proxy[{aid:7},{sid:null},...,{me:RealmList<ImageBean>[2]}],
     * with null text printed as null and the list shown only by its size.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BookmarkBean = proxy[");
        stringBuilder.append("{aid:");
        stringBuilder.append(realmGet$aid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sname:");
        stringBuilder.append(realmGet$sname() != null ? realmGet$sname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pd:");
        stringBuilder.append(realmGet$pd() != null ? realmGet$pd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{od:");
        stringBuilder.append(realmGet$od() != null ? realmGet$od() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pid:");
        stringBuilder.append(realmGet$pid() != null ? realmGet$pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ti:");
        stringBuilder.append(realmGet$ti() != null ? realmGet$ti() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{au:");
        stringBuilder.append(realmGet$au() != null ? realmGet$au() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{al:");
        stringBuilder.append(realmGet$al() != null ? realmGet$al() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bk:");
        stringBuilder.append(realmGet$bk() != null ? realmGet$bk() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gmt:");
        stringBuilder.append(realmGet$gmt() != null ? realmGet$gmt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{de:");
        stringBuilder.append(realmGet$de() != null ? realmGet$de() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{le:");
        stringBuilder.append(realmGet$le() != null ? realmGet$le() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hi:");
        stringBuilder.append(realmGet$hi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookmarkDate:");
        stringBuilder.append(realmGet$bookmarkDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{add_pos:");
        stringBuilder.append(realmGet$add_pos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multimediaPath:");
        stringBuilder.append(realmGet$multimediaPath() != null ? realmGet$multimediaPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{articleType:");
        stringBuilder.append(realmGet$articleType() != null ? realmGet$articleType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vid:");
        stringBuilder.append(realmGet$vid() != null ? realmGet$vid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comm_count:");
        stringBuilder.append(realmGet$comm_count() != null ? realmGet$comm_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{im_thumbnail_v2:");
        stringBuilder.append(realmGet$im_thumbnail_v2() != null ? realmGet$im_thumbnail_v2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArticleRestricted:");
        stringBuilder.append(realmGet$isArticleRestricted() != null ? realmGet$isArticleRestricted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p4_pos:");
        stringBuilder.append(realmGet$p4_pos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{me:");
        // Only the element count is printed, so the linked ImageBean rows themselves are not read.
        stringBuilder.append("RealmList<ImageBean>[").append(realmGet$me().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and realmSet$me read from other proxies to get
     * their realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its field values: realm path, table name and row index,
     * combined with the 17 and 31 multipliers. The row index is folded to 32 bits by XOR of its
     * halves, so for index 5 the last term is 5, and for index 4294967296 it is 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same proxy class, so a plain BookmarkBean is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        BookmarkBeanRealmProxy aBookmarkBean = (BookmarkBeanRealmProxy)o;

        // Paths and table names are compared null-safely; two proxies for the same file, table and
        // row index are equal even as different instances, which matches hashCode.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBookmarkBean.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBookmarkBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last; a different index means a different row of the same table.
        if (proxyState.getRow$realm().getIndex() != aBookmarkBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
