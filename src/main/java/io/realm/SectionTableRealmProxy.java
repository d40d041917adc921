/*
 * Binds the SectionTable model to rows of the Realm table class_SectionTable. Each proxy instance
 * reads and writes its fields straight through a Row, using the column indices held in
 * SectionTableColumnInfo. The static methods build and check the schema, turn JSON objects or
 * streams into managed rows, copy plain objects in (copy, copyOrUpdate, update, insert,
 * insertOrUpdate) and copy managed ones back out (createDetachedCopy). subSectionList links
 * SectionTable rows to other SectionTable rows, so every copying path calls itself and passes an
 * identity cache; shared or cyclic children then map to a single row. A proxy works only after
 * realm$injectObjectContext has taken its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, which callers set just before construction and clear right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zensadex.thehindu.model.SectionTable;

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

/**
 * Managed form of SectionTable. Every realmGet$/realmSet$ override here goes to the bound row
 * rather than to inherited fields, so the values seen through an instance are always the stored
 * ones, and they change when another write changes the row.
 */
public class SectionTableRealmProxy extends SectionTable implements RealmObjectProxy, SectionTableRealmProxyInterface {

    /**
     * Cache of column positions for class_SectionTable. It is built once per table layout and
     * shared with every proxy through the object context, so a proxy never has to look up a column
     * by name on each access.
     */
    static final class SectionTableColumnInfo extends ColumnInfo {
        /**
         * Each index field holds the position, inside class_SectionTable, of the column named
         * after it. Getters, setters and the native insert paths reach columns only through these
         * values, so a wrong index would read or write a different column without any error.
         */
        long secIdIndex;
        long secNameIndex;
        long typeIndex;
        long parentIdIndex;
        long priorityIndex;
        long overridePriorityIndex;
        long show_on_burgerIndex;
        long show_on_exploreIndex;
        long imageIndex;
        long linkIndex;
        long customScreenIndex;
        long customScreenPriIndex;
        long customIndex;
        long webLinkIndex;
        long staticPageUrlIndex;
        long isStaticPageEnableIndex;
        long positionInListViewIndex;
        /**
         * Position of the LIST column that stores links from this row to other class_SectionTable
         * rows. It is used through a LinkView rather than through a scalar getter.
         */
        long subSectionListIndex;

        /**
         * Looks up every index by column name in the live table, so the table must already contain
         * these columns. The 18 passed to super is the number of entries recorded below and
         * matches the expected column count in validateTable.
         */
        SectionTableColumnInfo(SharedRealm realm, Table table) {
            super(18);
            // Each addColumnDetails call records the name and expected type for the column and
            // returns its index. If the names in this list are renamed without changing the
            // schema, the lookups no longer line up with the stored columns.
            this.secIdIndex = addColumnDetails(table, "secId", RealmFieldType.INTEGER);
            this.secNameIndex = addColumnDetails(table, "secName", RealmFieldType.STRING);
            this.typeIndex = addColumnDetails(table, "type", RealmFieldType.STRING);
            this.parentIdIndex = addColumnDetails(table, "parentId", RealmFieldType.INTEGER);
            this.priorityIndex = addColumnDetails(table, "priority", RealmFieldType.INTEGER);
            this.overridePriorityIndex = addColumnDetails(table, "overridePriority", RealmFieldType.INTEGER);
            this.show_on_burgerIndex = addColumnDetails(table, "show_on_burger", RealmFieldType.BOOLEAN);
            this.show_on_exploreIndex = addColumnDetails(table, "show_on_explore", RealmFieldType.BOOLEAN);
            this.imageIndex = addColumnDetails(table, "image", RealmFieldType.STRING);
            this.linkIndex = addColumnDetails(table, "link", RealmFieldType.STRING);
            this.customScreenIndex = addColumnDetails(table, "customScreen", RealmFieldType.INTEGER);
            this.customScreenPriIndex = addColumnDetails(table, "customScreenPri", RealmFieldType.INTEGER);
            this.customIndex = addColumnDetails(table, "custom", RealmFieldType.BOOLEAN);
            this.webLinkIndex = addColumnDetails(table, "webLink", RealmFieldType.STRING);
            this.staticPageUrlIndex = addColumnDetails(table, "staticPageUrl", RealmFieldType.STRING);
            this.isStaticPageEnableIndex = addColumnDetails(table, "isStaticPageEnable", RealmFieldType.BOOLEAN);
            this.positionInListViewIndex = addColumnDetails(table, "positionInListView", RealmFieldType.INTEGER);
            // The LIST column is recorded like the scalar ones. Whether its link target is
            // SectionTable is checked separately, at the end of validateTable.
            this.subSectionListIndex = addColumnDetails(table, "subSectionList", RealmFieldType.LIST);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutability flag, and
         * copy(src, this) then moves all 18 index values, so the new instance points at the same
         * columns as src.
         */
        SectionTableColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance with the same indices and the requested mutability. Callers can
         * then keep a copy that does not follow later changes to this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SectionTableColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SectionTableColumnInfo, so passing any other ColumnInfo
         * subclass fails with ClassCastException. Every index field must appear here; if one is
         * left out, a copied instance keeps that index at 0 and would point at the first column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SectionTableColumnInfo src = (SectionTableColumnInfo) rawSrc;
            final SectionTableColumnInfo dst = (SectionTableColumnInfo) rawDst;
            dst.secIdIndex = src.secIdIndex;
            dst.secNameIndex = src.secNameIndex;
            dst.typeIndex = src.typeIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.priorityIndex = src.priorityIndex;
            dst.overridePriorityIndex = src.overridePriorityIndex;
            dst.show_on_burgerIndex = src.show_on_burgerIndex;
            dst.show_on_exploreIndex = src.show_on_exploreIndex;
            dst.imageIndex = src.imageIndex;
            dst.linkIndex = src.linkIndex;
            dst.customScreenIndex = src.customScreenIndex;
            dst.customScreenPriIndex = src.customScreenPriIndex;
            dst.customIndex = src.customIndex;
            dst.webLinkIndex = src.webLinkIndex;
            dst.staticPageUrlIndex = src.staticPageUrlIndex;
            dst.isStaticPageEnableIndex = src.isStaticPageEnableIndex;
            dst.positionInListViewIndex = src.positionInListViewIndex;
            dst.subSectionListIndex = src.subSectionListIndex;
        }
    }

    /**
     * Column positions for this proxy's table. The field is set by realm$injectObjectContext and
     * read by every accessor.
     */
    private SectionTableColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row and the construction flags for this instance. It is null until
     * realm$injectObjectContext runs, and any accessor called before that fails with a
     * NullPointerException.
     */
    private ProxyState<SectionTable> proxyState;
    /**
     * Lazily built wrapper around the row's link list. Once realmGet$subSectionList has created
     * it, every later call returns the same RealmList instance.
     */
    private RealmList<SectionTable> subSectionListRealmList;
    /**
     * Model field names in the same order as the schema and the column info. The static block
     * wraps the list with Collections.unmodifiableList, so callers of getFieldNames cannot change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("secId");
        fieldNames.add("secName");
        fieldNames.add("type");
        fieldNames.add("parentId");
        fieldNames.add("priority");
        fieldNames.add("overridePriority");
        fieldNames.add("show_on_burger");
        fieldNames.add("show_on_explore");
        fieldNames.add("image");
        fieldNames.add("link");
        fieldNames.add("customScreen");
        fieldNames.add("customScreenPri");
        fieldNames.add("custom");
        fieldNames.add("webLink");
        fieldNames.add("staticPageUrl");
        fieldNames.add("isStaticPageEnable");
        fieldNames.add("positionInListView");
        fieldNames.add("subSectionList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body uses proxyState without checking it, so realm$injectObjectContext must already have
     * filled it with the thread-local context before this line runs. Marking construction finished
     * switches every setter from default-value handling to normal writes.
     */
    SectionTableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value flag and exclude list
     * currently placed in BaseRealm.objectContext. Callers such as createOrUpdateUsingJsonObject
     * and copyOrUpdate set that context, construct the proxy and clear the context in a finally
     * block.
     */
    @Override
    public void realm$injectObjectContext() {
        // This guard makes the call idempotent. A second call, after the context may have been
        // cleared, leaves the first binding in place instead of overwriting it with empty values.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Column info comes from the context rather than from a lookup, so all proxies on one
        // Realm share the instance the caller passed in.
        this.columnInfo = (SectionTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SectionTable>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The acceptDefaultValue flag and the exclude list are read only by setters while
        // construction is still running. After setConstructionFinished they no longer change any
        // outcome.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first runs the Realm validity check and only then reads the row. Reading
     * through a Realm that has failed the check therefore throws before any column is touched.
     */
    @SuppressWarnings("cast")
    public int realmGet$secId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits. For example, a stored
        // 4294967303 reads as 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.secIdIndex);
    }

    /**
     * secId is the primary key, and its value is fixed when the row is created through
     * createObjectInternal or createRowWithPrimaryKey. This setter never writes it.
     */
    public void realmSet$secId(int value) {
        // While the model constructor runs, any default it assigns to secId is silently dropped,
        // so constructing a proxy over an existing row cannot touch its key.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction the validity check still runs first. A closed or unusable Realm is
        // therefore reported by that check, and the RealmException about the key is thrown only on
        // a valid Realm.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'secId' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null. secName is nullable in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$secName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secNameIndex);
    }

    /**
     * String setters follow two paths. During construction they write defaults only when the
     * context allowed them, and afterwards they write straight to the row.
     */
    public void realmSet$secName(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when a proxy wraps an existing row, as in copyOrUpdate
            // and the update branch of createOrUpdateUsingJsonObject. The model's default values
            // then cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the Table with the row index, and the
            // trailing true marks it as a default-value write.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value is stored as a real null rather than an empty string. validateTable
                // requires this column to be nullable, so the write is accepted.
                row.getTable().setNull(columnInfo.secNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.secNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Normal path: validity check, then a direct write through the Row, with null routed to
        // setNull.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.secNameIndex, value);
        }
    }

    /**
     * Same read path as secName. The type column is nullable, so the result may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Follows the same rules as realmSet$secName: defaults are dropped unless accepted, and null
     * is stored as null.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    /**
     * parentId is a non-nullable INTEGER column; a read narrows the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.parentIdIndex);
    }

    /**
     * Integer setters have no null branch because the parameter is a primitive. A value is widened
     * to long when written, so any int is stored exactly.
     */
    public void realmSet$parentId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default-value write during construction. It runs only when the object context
            // accepted defaults.
            row.getTable().setLong(columnInfo.parentIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Ordinary write after construction, done only after the validity check has passed.
        proxyState.getRow$realm().setLong(columnInfo.parentIdIndex, value);
    }

    /**
     * Reads priority as an int narrowed from the stored long, in the same way as secId.
     */
    @SuppressWarnings("cast")
    public int realmGet$priority() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.priorityIndex);
    }

    /**
     * Same default and normal write paths as realmSet$parentId.
     */
    public void realmSet$priority(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.priorityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.priorityIndex, value);
    }

    /**
     * overridePriority is read the same way as priority and is also non-nullable.
     */
    @SuppressWarnings("cast")
    public int realmGet$overridePriority() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overridePriorityIndex);
    }

    /**
     * Writes overridePriority. Defaults during construction are honoured only when accepted.
     */
    public void realmSet$overridePriority(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overridePriorityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overridePriorityIndex, value);
    }

    /**
     * Boolean getter. The column is non-nullable, so there is no null case to handle.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$show_on_burger() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.show_on_burgerIndex);
    }

    /**
     * Boolean setters mirror the integer ones: they drop or write the default during construction,
     * then write directly after a validity check.
     */
    public void realmSet$show_on_burger(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.show_on_burgerIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.show_on_burgerIndex, value);
    }

    /**
     * Reads show_on_explore from its non-nullable BOOLEAN column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$show_on_explore() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.show_on_exploreIndex);
    }

    /**
     * Same two-phase write as realmSet$show_on_burger.
     */
    public void realmSet$show_on_explore(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.show_on_exploreIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.show_on_exploreIndex, value);
    }

    /**
     * image is a nullable STRING column, so the getter may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    /**
     * Same nullable-string handling as realmSet$secName, applied to the image column.
     */
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
        }
    }

    /**
     * link is a nullable STRING column, read through the Row.
     */
    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkIndex);
    }

    /**
     * Writes link. A null value becomes a stored null; defaults are ignored unless the context
     * accepted them.
     */
    public void realmSet$link(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.linkIndex, value);
        }
    }

    /**
     * Reads customScreen, narrowing the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$customScreen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.customScreenIndex);
    }

    /**
     * Two-phase write for customScreen, the same as the other int columns.
     */
    public void realmSet$customScreen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customScreenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customScreenIndex, value);
    }

    /**
     * Reads customScreenPri, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$customScreenPri() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.customScreenPriIndex);
    }

    /**
     * Two-phase write for customScreenPri.
     */
    public void realmSet$customScreenPri(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customScreenPriIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customScreenPriIndex, value);
    }

    /**
     * Reads the custom flag from its non-nullable BOOLEAN column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$custom() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.customIndex);
    }

    /**
     * Two-phase write for custom.
     */
    public void realmSet$custom(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.customIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.customIndex, value);
    }

    /**
     * webLink is nullable and may read back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$webLink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webLinkIndex);
    }

    /**
     * Same nullable-string write as the other string columns, applied to webLink.
     */
    public void realmSet$webLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webLinkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.webLinkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webLinkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.webLinkIndex, value);
        }
    }

    /**
     * Reads staticPageUrl, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$staticPageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.staticPageUrlIndex);
    }

    /**
     * Two-phase nullable-string write for staticPageUrl.
     */
    public void realmSet$staticPageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.staticPageUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.staticPageUrlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.staticPageUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.staticPageUrlIndex, value);
        }
    }

    /**
     * Reads isStaticPageEnable from its BOOLEAN column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isStaticPageEnable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isStaticPageEnableIndex);
    }

    /**
     * Two-phase write for isStaticPageEnable.
     */
    public void realmSet$isStaticPageEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isStaticPageEnableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isStaticPageEnableIndex, value);
    }

    /**
     * Reads positionInListView, narrowed from long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$positionInListView() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positionInListViewIndex);
    }

    /**
     * Two-phase write for positionInListView.
     */
    public void realmSet$positionInListView(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionInListViewIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionInListViewIndex, value);
    }

    /**
     * Returns a live RealmList over the row's link list. Changes made to it go straight into the
     * row's links and are visible to every holder of the same instance.
     */
    @SuppressWarnings("cast")
    public RealmList<SectionTable> realmGet$subSectionList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subSectionListRealmList != null) {
            return subSectionListRealmList;
        } else {
            // The LinkView is fetched only on the first call. The RealmList built from it is tied
            // to this proxy's Realm, and elements are treated as SectionTable.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.subSectionListIndex);
            subSectionListRealmList = new RealmList<SectionTable>(SectionTable.class, linkView, proxyState.getRealm$realm());
            return subSectionListRealmList;
        }
    }

    /**
     * Replaces the entire link list. The old links are always cleared first, and a null value
     * leaves the list empty.
     */
    public void realmSet$subSectionList(RealmList<SectionTable> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded field keeps whatever the creation step produced.
            // createOrUpdateUsingJsonObject adds subSectionList to the exclude list when the JSON
            // carries it, so the model's default list is not copied in ahead of the JSON contents.
            if (proxyState.getExcludeFields$realm().contains("subSectionList")) {
                return;
            }
            // During construction, an unmanaged list is rebuilt so that each unmanaged element is
            // first copied into this Realm with copyToRealm. Managed elements and null entries are
            // carried over unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SectionTable> original = value;
                value = new RealmList<SectionTable>();
                for (SectionTable item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on both phases share one path: fetch the link list, clear it, then add row
        // indices one by one.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.subSectionListIndex);
        // Clearing happens before any element is checked. If an element fails a check below, the
        // list ends up holding only the links added before that element.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // An element must be managed and still valid, because only a managed object has a row
            // index that can be linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The comparison is by Realm instance rather than by path, so an object from another
            // instance of the same file is also rejected.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target's row index is stored. Adding the same object twice creates two
            // links to one row.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Registers the SectionTable class in realmSchema once. When the class is already present, the
     * existing schema object is returned unchanged.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("SectionTable")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("SectionTable");
            // The three flags are, in order, primary key, indexed and required. secId is the
            // indexed primary key, the String fields are nullable, and the int and boolean fields
            // are required, which is the same rule validateTable checks.
            realmObjectSchema.add("secId", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("secName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("type", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("parentId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("priority", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("overridePriority", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("show_on_burger", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("show_on_explore", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("image", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("link", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("customScreen", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("customScreenPri", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("custom", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("webLink", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("staticPageUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isStaticPageEnable", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("positionInListView", RealmFieldType.INTEGER, false, false, true);
            if (!realmSchema.contains("SectionTable")) {
                SectionTableRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The list's element class is SectionTable itself. The link target is therefore the
            // class created a few lines above, fetched back from realmSchema.
            realmObjectSchema.add("subSectionList", RealmFieldType.LIST, realmSchema.get("SectionTable"));
            return realmObjectSchema;
        }
        return realmSchema.get("SectionTable");
    }

    /**
     * Checks that the table in an opened Realm file matches this model, and returns column info
     * built from that table. Any mismatch throws RealmMigrationNeededException with the file path;
     * the one exception is a null primary key value, which throws IllegalStateException.
     */
    @SuppressWarnings("cast")
    public static SectionTableColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_SectionTable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SectionTable' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_SectionTable");
        // 18 matches FIELD_NAMES and the column info. For example, 17 columns always fail as "less
        // than expected", while 19 columns fail unless allowExtraColumns is true, in which case
        // they are only logged.
        final long expectedColumnCount = 18;
        long foundColumnCount = table.getColumnCount();
        if (foundColumnCount != expectedColumnCount) {
            if (foundColumnCount < expectedColumnCount) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + foundColumnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + foundColumnCount);
            }
            RealmLog.debug("Field count is more than expected - expected %1$d but was %2$d", expectedColumnCount, foundColumnCount);
        }

        // A name-to-type map is built so that each field below can be checked by name, whatever
        // position its column occupies in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < foundColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is created before the per-field checks. Indices of columns missing from the
        // file come from that lookup, but the map checks below catch the missing ones before those
        // indices are used for nullability.
        final SectionTableColumnInfo columnInfo = new SectionTableColumnInfo(sharedRealm, table);

        // The table must declare a primary key, and it must be the secId column; a key on any
        // other column is reported with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'secId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.secIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field secId");
            }
        }

        if (!columnTypes.containsKey("secId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'secId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("secId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'secId' in existing Realm file.");
        }
        // A nullable secId column is accepted only while it holds no null. The first null found
        // throws IllegalStateException rather than asking for a migration.
        if (table.isColumnNullable(columnInfo.secIdIndex) && table.findFirstNull(columnInfo.secIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'secId'. Either maintain the same type for primary key field 'secId', or remove the object with null value before migration.");
        }
        // secId must also carry a search index, matching the indexed flag set in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("secId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'secId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("secName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'secName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("secName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'secName' in existing Realm file.");
        }
        // String columns must be nullable here. A file whose secName column forbids null is
        // rejected even though every stored value may be non-null.
        if (!table.isColumnNullable(columnInfo.secNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'secName' is required. Either set @Required to field 'secName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("parentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'parentId' in existing Realm file.");
        }
        // For primitive-typed fields the rule is reversed: the column must not allow null, because
        // an int field cannot hold one.
        if (table.isColumnNullable(columnInfo.parentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'parentId' does support null values in the existing Realm file. Use corresponding boxed type for field 'parentId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("priority")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'priority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priority") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'priority' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.priorityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'priority' does support null values in the existing Realm file. Use corresponding boxed type for field 'priority' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("overridePriority")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'overridePriority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("overridePriority") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'overridePriority' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.overridePriorityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'overridePriority' does support null values in the existing Realm file. Use corresponding boxed type for field 'overridePriority' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("show_on_burger")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'show_on_burger' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("show_on_burger") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'show_on_burger' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.show_on_burgerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'show_on_burger' does support null values in the existing Realm file. Use corresponding boxed type for field 'show_on_burger' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("show_on_explore")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'show_on_explore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("show_on_explore") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'show_on_explore' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.show_on_exploreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'show_on_explore' does support null values in the existing Realm file. Use corresponding boxed type for field 'show_on_explore' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'image' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'image' is required. Either set @Required to field 'image' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'link' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("link") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'link' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.linkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'link' is required. Either set @Required to field 'link' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("customScreen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'customScreen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customScreen") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'customScreen' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.customScreenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'customScreen' does support null values in the existing Realm file. Use corresponding boxed type for field 'customScreen' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("customScreenPri")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'customScreenPri' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customScreenPri") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'customScreenPri' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.customScreenPriIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'customScreenPri' does support null values in the existing Realm file. Use corresponding boxed type for field 'customScreenPri' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("custom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'custom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("custom") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'custom' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.customIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'custom' does support null values in the existing Realm file. Use corresponding boxed type for field 'custom' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("webLink")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'webLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("webLink") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'webLink' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.webLinkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'webLink' is required. Either set @Required to field 'webLink' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("staticPageUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'staticPageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("staticPageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'staticPageUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.staticPageUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'staticPageUrl' is required. Either set @Required to field 'staticPageUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isStaticPageEnable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isStaticPageEnable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isStaticPageEnable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isStaticPageEnable' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isStaticPageEnableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isStaticPageEnable' does support null values in the existing Realm file. Use corresponding boxed type for field 'isStaticPageEnable' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("positionInListView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'positionInListView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("positionInListView") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'positionInListView' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.positionInListViewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'positionInListView' does support null values in the existing Realm file. Use corresponding boxed type for field 'positionInListView' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list column is checked for presence and LIST type, and then for where its links
        // point.
        if (!columnTypes.containsKey("subSectionList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subSectionList'");
        }
        if (columnTypes.get("subSectionList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SectionTable' for field 'subSectionList'");
        }
        if (!sharedRealm.hasTable("class_SectionTable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SectionTable' for field 'subSectionList'");
        }
        Table table_8 = sharedRealm.getTable("class_SectionTable");
        // The link target is compared by schema with class_SectionTable. A LIST column that points
        // at a table with a different layout is reported with both table names.
        if (!table.getLinkTarget(columnInfo.subSectionListIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'subSectionList': '" + table.getLinkTarget(columnInfo.subSectionListIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }

        // The returned column info is the one proxies later receive through the object context, so
        // its indices are the ones every accessor uses.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed SectionTable from a JSON object, or, when update is true and a row with
     * the same secId exists, overwrites that row. Only keys present in the JSON are written;
     * missing keys leave the stored or default value as it was.
     */
    public static SectionTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the one field that can be excluded, subSectionList.
        final List<String> excludeFields = new ArrayList<String>(1);
        SectionTableRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SectionTable.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json reports a missing key as null too, so without a secId no lookup runs. The
            // code then reaches the creation branch, which throws for the missing key.
            if (!json.isNull("secId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("secId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The existing row is wrapped by setting the thread-local context, constructing
                // the proxy and clearing the context in finally. acceptDefaultValue is false, so
                // the model's constructor defaults leave the stored values alone.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SectionTable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SectionTableRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No existing row was found, or update was false. A new row is created with the JSON's
        // secId as its primary key.
        if (obj == null) {
            // When the JSON carries subSectionList, the model's default list is skipped during
            // construction, so only the JSON's own list reaches the row.
            if (json.has("subSectionList")) {
                excludeFields.add("subSectionList");
            }
            if (json.has("secId")) {
                if (json.isNull("secId")) {
                    // A JSON null secId is passed on as a null primary key, and
                    // createObjectInternal decides whether to accept it. The streaming reader
                    // rejects null outright.
                    obj = (io.realm.SectionTableRealmProxy) realm.createObjectInternal(SectionTable.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SectionTableRealmProxy) realm.createObjectInternal(SectionTable.class, json.getInt("secId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'secId'.");
            }
        }

        // For example, with update true and a stored row for secId 5, the input
        // {"secId":5,"secName":null} sets secName to null and leaves every other column unchanged.
        if (json.has("secName")) {
            if (json.isNull("secName")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$secName(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$secName((String) json.getString("secName"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        // A JSON null on a primitive field throws at once. Fields written before that point, and
        // the row itself, stay in the current transaction.
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentId' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$parentId((int) json.getInt("parentId"));
            }
        }
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$priority((int) json.getInt("priority"));
            }
        }
        if (json.has("overridePriority")) {
            if (json.isNull("overridePriority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overridePriority' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$overridePriority((int) json.getInt("overridePriority"));
            }
        }
        if (json.has("show_on_burger")) {
            if (json.isNull("show_on_burger")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'show_on_burger' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$show_on_burger((boolean) json.getBoolean("show_on_burger"));
            }
        }
        if (json.has("show_on_explore")) {
            if (json.isNull("show_on_explore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'show_on_explore' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$show_on_explore((boolean) json.getBoolean("show_on_explore"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$image(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$image((String) json.getString("image"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$link(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$link((String) json.getString("link"));
            }
        }
        if (json.has("customScreen")) {
            if (json.isNull("customScreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customScreen' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$customScreen((int) json.getInt("customScreen"));
            }
        }
        if (json.has("customScreenPri")) {
            if (json.isNull("customScreenPri")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customScreenPri' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$customScreenPri((int) json.getInt("customScreenPri"));
            }
        }
        if (json.has("custom")) {
            if (json.isNull("custom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'custom' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$custom((boolean) json.getBoolean("custom"));
            }
        }
        if (json.has("webLink")) {
            if (json.isNull("webLink")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$webLink(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$webLink((String) json.getString("webLink"));
            }
        }
        if (json.has("staticPageUrl")) {
            if (json.isNull("staticPageUrl")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$staticPageUrl(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$staticPageUrl((String) json.getString("staticPageUrl"));
            }
        }
        if (json.has("isStaticPageEnable")) {
            if (json.isNull("isStaticPageEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStaticPageEnable' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$isStaticPageEnable((boolean) json.getBoolean("isStaticPageEnable"));
            }
        }
        if (json.has("positionInListView")) {
            if (json.isNull("positionInListView")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'positionInListView' to null.");
            } else {
                ((SectionTableRealmProxyInterface) obj).realmSet$positionInListView((int) json.getInt("positionInListView"));
            }
        }
        // A JSON null empties the link list. An array replaces the list's contents with its
        // elements in order.
        if (json.has("subSectionList")) {
            if (json.isNull("subSectionList")) {
                ((SectionTableRealmProxyInterface) obj).realmSet$subSectionList(null);
            } else {
                ((SectionTableRealmProxyInterface) obj).realmGet$subSectionList().clear();
                // Each array element goes through this same method with the same update flag. A
                // child whose secId already exists is therefore updated in place and linked,
                // rather than failing as a duplicate.
                JSONArray array = json.getJSONArray("subSectionList");
                for (int i = 0; i < array.length(); i++) {
                    // Children are created or updated before they are linked, so the parent always
                    // links rows that already exist.
                    SectionTable item = SectionTableRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SectionTableRealmProxyInterface) obj).realmGet$subSectionList().add(item);
                }
            }
        }
        // The result is a managed proxy, whether it wraps an existing row or a new one.
        return obj;
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject. It always creates rather than
     * updates, and it reads fields in whatever order the stream gives them.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SectionTable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are collected on a plain, unmanaged SectionTable and copied into the Realm only
        // at the end, once the secId has been seen.
        SectionTable obj = new SectionTable();
        boolean hasSecId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("secId")) {
                // The null token is consumed before throwing, so the reader is not left sitting on
                // the value. Unlike the JSON-object path, a null secId is rejected here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secId' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$secId((int) reader.nextInt());
                    // Records that the primary key was present. Field order does not matter
                    // because the check runs only after the object closes.
                    hasSecId = true;
                }
            } else if (name.equals("secName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$secName(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$secName((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentId' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$parentId((int) reader.nextInt());
                }
            } else if (name.equals("priority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$priority((int) reader.nextInt());
                }
            } else if (name.equals("overridePriority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overridePriority' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$overridePriority((int) reader.nextInt());
                }
            } else if (name.equals("show_on_burger")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'show_on_burger' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$show_on_burger((boolean) reader.nextBoolean());
                }
            } else if (name.equals("show_on_explore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'show_on_explore' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$show_on_explore((boolean) reader.nextBoolean());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$link(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$link((String) reader.nextString());
                }
            } else if (name.equals("customScreen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customScreen' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$customScreen((int) reader.nextInt());
                }
            } else if (name.equals("customScreenPri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customScreenPri' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$customScreenPri((int) reader.nextInt());
                }
            } else if (name.equals("custom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'custom' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$custom((boolean) reader.nextBoolean());
                }
            } else if (name.equals("webLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$webLink(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$webLink((String) reader.nextString());
                }
            } else if (name.equals("staticPageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$staticPageUrl(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$staticPageUrl((String) reader.nextString());
                }
            } else if (name.equals("isStaticPageEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isStaticPageEnable' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$isStaticPageEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("positionInListView")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'positionInListView' to null.");
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$positionInListView((int) reader.nextInt());
                }
            } else if (name.equals("subSectionList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SectionTableRealmProxyInterface) obj).realmSet$subSectionList(null);
                } else {
                    ((SectionTableRealmProxyInterface) obj).realmSet$subSectionList(new RealmList<SectionTable>());
                    // Each nested object is read by this same method, which ends with copyToRealm.
                    // Children therefore become managed rows before the parent, and the parent's
                    // list holds managed objects when it is copied.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SectionTable item = SectionTableRealmProxy.createUsingJsonStream(realm, reader);
                        ((SectionTableRealmProxyInterface) obj).realmGet$subSectionList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including any nested objects or arrays they
                // hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key check runs after endObject, so a stream missing secId is read in full
        // before it is rejected.
        if (!hasSecId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'secId'.");
        }
        // copyToRealm creates the row; a secId that is already in use surfaces there.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SectionTable for object. An object already managed by a Realm at this path
     * is returned as-is, an entry in the cache is reused, and otherwise the row with the same
     * secId is updated when update is true, or a new row is copied in.
     */
    public static SectionTable copyOrUpdate(Realm realm, SectionTable object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // Objects bound to a Realm on another thread are rejected before anything else is
            // looked at.
            if (otherRealm != null && otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // The Realm is matched by file path, not by instance, so an object from another instance
        // of the same file on this thread is returned as-is.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already produced for them. When the
        // same child appears twice in a graph, both places link the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        SectionTable realmObject = null;
        if (cachedRealmObject != null) {
            return (SectionTable) cachedRealmObject;
        }
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SectionTable.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the object's secId through the interface getter, so a plain object
            // and a proxy are handled alike.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((SectionTableRealmProxyInterface) object).realmGet$secId() );
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set with acceptDefaultValue false, so constructing a proxy
                    // over the found row keeps its stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SectionTable.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.SectionTableRealmProxy();
                    // The cache entry is made before update runs, so cycles that lead back to this
                    // object resolve to the existing proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's secId and copies every field into it. The cache is
     * checked first, so an object reached twice through links is created only once.
     */
    public static SectionTable copy(Realm realm, SectionTable newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SectionTable) cachedRealmObject;
        } else {
            // acceptDefaultValue is false, so the model's constructor defaults are not written;
            // every column then receives the source value below.
            SectionTable realmObject = realm.createObjectInternal(SectionTable.class, ((SectionTableRealmProxyInterface) newObject).realmGet$secId(), false, Collections.<String>emptyList());
            // The new object is cached before the links are copied. A child that links back to
            // newObject then finds this row instead of creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SectionTableRealmProxyInterface) realmObject).realmSet$secName(((SectionTableRealmProxyInterface) newObject).realmGet$secName());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$type(((SectionTableRealmProxyInterface) newObject).realmGet$type());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$parentId(((SectionTableRealmProxyInterface) newObject).realmGet$parentId());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$priority(((SectionTableRealmProxyInterface) newObject).realmGet$priority());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$overridePriority(((SectionTableRealmProxyInterface) newObject).realmGet$overridePriority());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$show_on_burger(((SectionTableRealmProxyInterface) newObject).realmGet$show_on_burger());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$show_on_explore(((SectionTableRealmProxyInterface) newObject).realmGet$show_on_explore());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$image(((SectionTableRealmProxyInterface) newObject).realmGet$image());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$link(((SectionTableRealmProxyInterface) newObject).realmGet$link());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$customScreen(((SectionTableRealmProxyInterface) newObject).realmGet$customScreen());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$customScreenPri(((SectionTableRealmProxyInterface) newObject).realmGet$customScreenPri());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$custom(((SectionTableRealmProxyInterface) newObject).realmGet$custom());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$webLink(((SectionTableRealmProxyInterface) newObject).realmGet$webLink());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$staticPageUrl(((SectionTableRealmProxyInterface) newObject).realmGet$staticPageUrl());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$isStaticPageEnable(((SectionTableRealmProxyInterface) newObject).realmGet$isStaticPageEnable());
            ((SectionTableRealmProxyInterface) realmObject).realmSet$positionInListView(((SectionTableRealmProxyInterface) newObject).realmGet$positionInListView());
            // A null source list leaves the new row's list empty. Otherwise each element is either
            // taken from the cache or sent through copyOrUpdate with the same update flag.
            RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) newObject).realmGet$subSectionList();
            if (subSectionListList != null) {
                RealmList<SectionTable> subSectionListRealmList = ((SectionTableRealmProxyInterface) realmObject).realmGet$subSectionList();
                for (int i = 0; i < subSectionListList.size(); i++) {
                    SectionTable subSectionListItem = subSectionListList.get(i);
                    SectionTable cachesubSectionList = (SectionTable) cache.get(subSectionListItem);
                    if (cachesubSectionList != null) {
                        subSectionListRealmList.add(cachesubSectionList);
                    } else {
                        subSectionListRealmList.add(SectionTableRealmProxy.copyOrUpdate(realm, subSectionListList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through the native table calls, skipping proxy construction,
     * and returns its row index. An existing row with the same secId triggers the duplicate
     * primary key exception.
     */
    public static long insert(Realm realm, SectionTable object, Map<RealmModel, Long> cache) {
        // Objects already stored in a Realm at this path are not written again. Their current row
        // index is returned so a parent can link to it.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SectionTable.class);
        long tableNativePtr = table.getNativePtr();
        SectionTableColumnInfo columnInfo = (SectionTableColumnInfo) realm.schema.getColumnInfo(SectionTable.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Boxing the int secId yields an Integer, so the lookup by key always runs.
        Object primaryKeyValue = ((SectionTableRealmProxyInterface) object).realmGet$secId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SectionTableRealmProxyInterface) object).realmGet$secId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((SectionTableRealmProxyInterface) object).realmGet$secId());
        } else {
            // Inserting never overwrites: a secId already present throws before any column is
            // written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the link list is filled. If a child links back to this
        // object, the lookup returns this row and the recursion stops.
        cache.put(object, rowIndex);
        // A null String is simply not written, so the new row keeps the column's default for that
        // field. insertOrUpdate instead writes an explicit null.
        String realmGet$secName = ((SectionTableRealmProxyInterface) object).realmGet$secName();
        if (realmGet$secName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secNameIndex, rowIndex, realmGet$secName, false);
        }
        String realmGet$type = ((SectionTableRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        // The false flag marks these as normal writes rather than default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$parentId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$priority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overridePriorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$overridePriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_burgerIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_burger(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_exploreIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_explore(), false);
        String realmGet$image = ((SectionTableRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        String realmGet$link = ((SectionTableRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customScreenIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.customScreenPriIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreenPri(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$custom(), false);
        String realmGet$webLink = ((SectionTableRealmProxyInterface) object).realmGet$webLink();
        if (realmGet$webLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webLinkIndex, rowIndex, realmGet$webLink, false);
        }
        String realmGet$staticPageUrl = ((SectionTableRealmProxyInterface) object).realmGet$staticPageUrl();
        if (realmGet$staticPageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, realmGet$staticPageUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticPageEnableIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$isStaticPageEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionInListViewIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$positionInListView(), false);

        // A null list writes no links. Each element's row index comes from the cache or from a
        // recursive insert, which throws if that element's secId is already stored.
        RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) object).realmGet$subSectionList();
        if (subSectionListList != null) {
            long subSectionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subSectionListIndex, rowIndex);
            for (SectionTable subSectionListItem : subSectionListList) {
                Long cacheItemIndexsubSectionList = cache.get(subSectionListItem);
                if (cacheItemIndexsubSectionList == null) {
                    cacheItemIndexsubSectionList = SectionTableRealmProxy.insert(realm, subSectionListItem, cache);
                }
                // nativeAdd appends the child's row index, so the links keep the order of the
                // source list.
                LinkView.nativeAdd(subSectionListNativeLinkViewPtr, cacheItemIndexsubSectionList);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer, column info and key column are looked up once,
     * and the same cache is shared across all objects, so one written as a child earlier is not
     * written again.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SectionTable.class);
        long tableNativePtr = table.getNativePtr();
        SectionTableColumnInfo columnInfo = (SectionTableColumnInfo) realm.schema.getColumnInfo(SectionTable.class);
        long pkColumnIndex = table.getPrimaryKey();
        SectionTable object = null;
        while (objects.hasNext()) {
            object = (SectionTable) objects.next();
            // Objects already in the cache were written in this batch, either directly or as
            // someone's child, and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed at this path only has its row index recorded, so
                    // later parents in the batch can link to it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object goes through the same steps as the single-object insert,
                // including the duplicate-key exception.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((SectionTableRealmProxyInterface) object).realmGet$secId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SectionTableRealmProxyInterface) object).realmGet$secId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((SectionTableRealmProxyInterface) object).realmGet$secId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$secName = ((SectionTableRealmProxyInterface) object).realmGet$secName();
                if (realmGet$secName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secNameIndex, rowIndex, realmGet$secName, false);
                }
                String realmGet$type = ((SectionTableRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$parentId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$priority(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overridePriorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$overridePriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_burgerIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_burger(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_exploreIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_explore(), false);
                String realmGet$image = ((SectionTableRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                }
                String realmGet$link = ((SectionTableRealmProxyInterface) object).realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customScreenIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.customScreenPriIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreenPri(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$custom(), false);
                String realmGet$webLink = ((SectionTableRealmProxyInterface) object).realmGet$webLink();
                if (realmGet$webLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webLinkIndex, rowIndex, realmGet$webLink, false);
                }
                String realmGet$staticPageUrl = ((SectionTableRealmProxyInterface) object).realmGet$staticPageUrl();
                if (realmGet$staticPageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, realmGet$staticPageUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticPageEnableIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$isStaticPageEnable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionInListViewIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$positionInListView(), false);

                RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) object).realmGet$subSectionList();
                if (subSectionListList != null) {
                    long subSectionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subSectionListIndex, rowIndex);
                    for (SectionTable subSectionListItem : subSectionListList) {
                        Long cacheItemIndexsubSectionList = cache.get(subSectionListItem);
                        if (cacheItemIndexsubSectionList == null) {
                            cacheItemIndexsubSectionList = SectionTableRealmProxy.insert(realm, subSectionListItem, cache);
                        }
                        LinkView.nativeAdd(subSectionListNativeLinkViewPtr, cacheItemIndexsubSectionList);
                    }
                }
            }
        }
    }

    /**
     * Writes one object as a row, creating it when its secId is absent and overwriting every
     * column when present, and returns the row index. Unlike insert, a duplicate key is not an
     * error.
     */
    public static long insertOrUpdate(Realm realm, SectionTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SectionTable.class);
        long tableNativePtr = table.getNativePtr();
        SectionTableColumnInfo columnInfo = (SectionTableColumnInfo) realm.schema.getColumnInfo(SectionTable.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((SectionTableRealmProxyInterface) object).realmGet$secId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SectionTableRealmProxyInterface) object).realmGet$secId());
        }
        // For a missing key a new row is created; for a found key the existing row is reused and
        // fully overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((SectionTableRealmProxyInterface) object).realmGet$secId());
        }
        // Caching before the links keeps cycles finite, as in insert.
        cache.put(object, rowIndex);
        String realmGet$secName = ((SectionTableRealmProxyInterface) object).realmGet$secName();
        if (realmGet$secName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secNameIndex, rowIndex, realmGet$secName, false);
        } else {
            // A null String is written as an explicit null, so an update removes a value the row
            // held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.secNameIndex, rowIndex, false);
        }
        String realmGet$type = ((SectionTableRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$parentId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$priority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overridePriorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$overridePriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_burgerIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_burger(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_exploreIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_explore(), false);
        String realmGet$image = ((SectionTableRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGet$link = ((SectionTableRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customScreenIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.customScreenPriIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreenPri(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$custom(), false);
        String realmGet$webLink = ((SectionTableRealmProxyInterface) object).realmGet$webLink();
        if (realmGet$webLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webLinkIndex, rowIndex, realmGet$webLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webLinkIndex, rowIndex, false);
        }
        String realmGet$staticPageUrl = ((SectionTableRealmProxyInterface) object).realmGet$staticPageUrl();
        if (realmGet$staticPageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, realmGet$staticPageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticPageEnableIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$isStaticPageEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionInListViewIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$positionInListView(), false);

        // The existing link list is cleared before refilling. Afterwards the row links exactly the
        // source list's elements, or nothing when the source list is null.
        long subSectionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subSectionListIndex, rowIndex);
        LinkView.nativeClear(subSectionListNativeLinkViewPtr);
        RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) object).realmGet$subSectionList();
        if (subSectionListList != null) {
            for (SectionTable subSectionListItem : subSectionListList) {
                Long cacheItemIndexsubSectionList = cache.get(subSectionListItem);
                if (cacheItemIndexsubSectionList == null) {
                    // Children go through insertOrUpdate as well, so a linked child whose secId
                    // already exists is overwritten rather than rejected.
                    cacheItemIndexsubSectionList = SectionTableRealmProxy.insertOrUpdate(realm, subSectionListItem, cache);
                }
                LinkView.nativeAdd(subSectionListNativeLinkViewPtr, cacheItemIndexsubSectionList);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing one cache and one table lookup across all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SectionTable.class);
        long tableNativePtr = table.getNativePtr();
        SectionTableColumnInfo columnInfo = (SectionTableColumnInfo) realm.schema.getColumnInfo(SectionTable.class);
        long pkColumnIndex = table.getPrimaryKey();
        SectionTable object = null;
        while (objects.hasNext()) {
            object = (SectionTable) objects.next();
            // Skips objects already written in this batch, including those written as children of
            // earlier objects.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects at this path only contribute their row index and are not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object is created or overwritten by secId, then its columns and
                // links are written as in the single-object form.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((SectionTableRealmProxyInterface) object).realmGet$secId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SectionTableRealmProxyInterface) object).realmGet$secId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((SectionTableRealmProxyInterface) object).realmGet$secId());
                }
                cache.put(object, rowIndex);
                String realmGet$secName = ((SectionTableRealmProxyInterface) object).realmGet$secName();
                if (realmGet$secName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secNameIndex, rowIndex, realmGet$secName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secNameIndex, rowIndex, false);
                }
                String realmGet$type = ((SectionTableRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$parentId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$priority(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overridePriorityIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$overridePriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_burgerIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_burger(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.show_on_exploreIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$show_on_explore(), false);
                String realmGet$image = ((SectionTableRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGet$link = ((SectionTableRealmProxyInterface) object).realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customScreenIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.customScreenPriIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$customScreenPri(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$custom(), false);
                String realmGet$webLink = ((SectionTableRealmProxyInterface) object).realmGet$webLink();
                if (realmGet$webLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webLinkIndex, rowIndex, realmGet$webLink, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webLinkIndex, rowIndex, false);
                }
                String realmGet$staticPageUrl = ((SectionTableRealmProxyInterface) object).realmGet$staticPageUrl();
                if (realmGet$staticPageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, realmGet$staticPageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.staticPageUrlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticPageEnableIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$isStaticPageEnable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionInListViewIndex, rowIndex, ((SectionTableRealmProxyInterface) object).realmGet$positionInListView(), false);

                long subSectionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subSectionListIndex, rowIndex);
                // The old links are cleared before the list is refilled, so the stored list always
                // matches the source list.
                LinkView.nativeClear(subSectionListNativeLinkViewPtr);
                RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) object).realmGet$subSectionList();
                if (subSectionListList != null) {
                    for (SectionTable subSectionListItem : subSectionListList) {
                        Long cacheItemIndexsubSectionList = cache.get(subSectionListItem);
                        if (cacheItemIndexsubSectionList == null) {
                            cacheItemIndexsubSectionList = SectionTableRealmProxy.insertOrUpdate(realm, subSectionListItem, cache);
                        }
                        LinkView.nativeAdd(subSectionListNativeLinkViewPtr, cacheItemIndexsubSectionList);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject that follows subSectionList links at most maxDepth
     * levels below currentDepth. Past that depth, or for a null input, it returns null.
     */
    public static SectionTable createDetachedCopy(SectionTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        SectionTable unmanagedObject;
        // The cache records each copy with the shallowest depth at which it was made. A node
        // reached again at the same or a deeper level reuses that copy unchanged.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SectionTable)cachedObject.object;
            }
            // The node was copied earlier at a deeper level, so its children were cut shorter. The
            // same unmanaged instance is refilled from this shallower depth so that it can hold
            // more levels.
            unmanagedObject = (SectionTable)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged object is cached before its children are copied, so a cycle back to
            // it returns this instance instead of recursing without end.
            unmanagedObject = new SectionTable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$secId(((SectionTableRealmProxyInterface) realmObject).realmGet$secId());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$secName(((SectionTableRealmProxyInterface) realmObject).realmGet$secName());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$type(((SectionTableRealmProxyInterface) realmObject).realmGet$type());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$parentId(((SectionTableRealmProxyInterface) realmObject).realmGet$parentId());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$priority(((SectionTableRealmProxyInterface) realmObject).realmGet$priority());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$overridePriority(((SectionTableRealmProxyInterface) realmObject).realmGet$overridePriority());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$show_on_burger(((SectionTableRealmProxyInterface) realmObject).realmGet$show_on_burger());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$show_on_explore(((SectionTableRealmProxyInterface) realmObject).realmGet$show_on_explore());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$image(((SectionTableRealmProxyInterface) realmObject).realmGet$image());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$link(((SectionTableRealmProxyInterface) realmObject).realmGet$link());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$customScreen(((SectionTableRealmProxyInterface) realmObject).realmGet$customScreen());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$customScreenPri(((SectionTableRealmProxyInterface) realmObject).realmGet$customScreenPri());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$custom(((SectionTableRealmProxyInterface) realmObject).realmGet$custom());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$webLink(((SectionTableRealmProxyInterface) realmObject).realmGet$webLink());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$staticPageUrl(((SectionTableRealmProxyInterface) realmObject).realmGet$staticPageUrl());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$isStaticPageEnable(((SectionTableRealmProxyInterface) realmObject).realmGet$isStaticPageEnable());
        ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$positionInListView(((SectionTableRealmProxyInterface) realmObject).realmGet$positionInListView());

        // Deep copy of subSectionList
        if (currentDepth == maxDepth) {
            ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$subSectionList(null);
        } else {
            // For example, with maxDepth 1 and a root at depth 0: the root's children are copied
            // at depth 1, each child's list is set to null, and grandchildren are never read.
            RealmList<SectionTable> managedsubSectionListList = ((SectionTableRealmProxyInterface) realmObject).realmGet$subSectionList();
            RealmList<SectionTable> unmanagedsubSectionListList = new RealmList<SectionTable>();
            ((SectionTableRealmProxyInterface) unmanagedObject).realmSet$subSectionList(unmanagedsubSectionListList);
            // Every element is copied at the next depth. An element past maxDepth comes back as
            // null and is still added, so list positions are kept.
            int nextDepth = currentDepth + 1;
            int size = managedsubSectionListList.size();
            for (int i = 0; i < size; i++) {
                SectionTable item = SectionTableRealmProxy.createDetachedCopy(managedsubSectionListList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubSectionListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Copies every field except secId from newObject onto the managed realmObject. The key already
     * matches because copyOrUpdate found the row by it.
     */
    static SectionTable update(Realm realm, SectionTable realmObject, SectionTable newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SectionTableRealmProxyInterface) realmObject).realmSet$secName(((SectionTableRealmProxyInterface) newObject).realmGet$secName());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$type(((SectionTableRealmProxyInterface) newObject).realmGet$type());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$parentId(((SectionTableRealmProxyInterface) newObject).realmGet$parentId());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$priority(((SectionTableRealmProxyInterface) newObject).realmGet$priority());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$overridePriority(((SectionTableRealmProxyInterface) newObject).realmGet$overridePriority());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$show_on_burger(((SectionTableRealmProxyInterface) newObject).realmGet$show_on_burger());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$show_on_explore(((SectionTableRealmProxyInterface) newObject).realmGet$show_on_explore());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$image(((SectionTableRealmProxyInterface) newObject).realmGet$image());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$link(((SectionTableRealmProxyInterface) newObject).realmGet$link());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$customScreen(((SectionTableRealmProxyInterface) newObject).realmGet$customScreen());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$customScreenPri(((SectionTableRealmProxyInterface) newObject).realmGet$customScreenPri());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$custom(((SectionTableRealmProxyInterface) newObject).realmGet$custom());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$webLink(((SectionTableRealmProxyInterface) newObject).realmGet$webLink());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$staticPageUrl(((SectionTableRealmProxyInterface) newObject).realmGet$staticPageUrl());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$isStaticPageEnable(((SectionTableRealmProxyInterface) newObject).realmGet$isStaticPageEnable());
        ((SectionTableRealmProxyInterface) realmObject).realmSet$positionInListView(((SectionTableRealmProxyInterface) newObject).realmGet$positionInListView());
        // The stored list is cleared and rebuilt from newObject's list. A null source list leaves
        // the row with no links.
        RealmList<SectionTable> subSectionListList = ((SectionTableRealmProxyInterface) newObject).realmGet$subSectionList();
        RealmList<SectionTable> subSectionListRealmList = ((SectionTableRealmProxyInterface) realmObject).realmGet$subSectionList();
        subSectionListRealmList.clear();
        if (subSectionListList != null) {
            for (int i = 0; i < subSectionListList.size(); i++) {
                SectionTable subSectionListItem = subSectionListList.get(i);
                SectionTable cachesubSectionList = (SectionTable) cache.get(subSectionListItem);
                if (cachesubSectionList != null) {
                    subSectionListRealmList.add(cachesubSectionList);
                } else {
                    // Uncached children go through copyOrUpdate with update always true, so linked
                    // children with existing keys are overwritten even in nested levels.
                    subSectionListRealmList.add(SectionTableRealmProxy.copyOrUpdate(realm, subSectionListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Formats the stored values as, for example, SectionTable =
     * proxy[{secId:5},{secName:null},...,{subSectionList:RealmList<SectionTable>[3]}]. The list is
     * shown only by its size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first, so printing a deleted or otherwise invalid object gives
        // a fixed text instead of throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SectionTable = proxy[");
        stringBuilder.append("{secId:");
        stringBuilder.append(realmGet$secId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secName:");
        stringBuilder.append(realmGet$secName() != null ? realmGet$secName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(realmGet$priority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overridePriority:");
        stringBuilder.append(realmGet$overridePriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_on_burger:");
        stringBuilder.append(realmGet$show_on_burger());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_on_explore:");
        stringBuilder.append(realmGet$show_on_explore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customScreen:");
        stringBuilder.append(realmGet$customScreen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customScreenPri:");
        stringBuilder.append(realmGet$customScreenPri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom:");
        stringBuilder.append(realmGet$custom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webLink:");
        stringBuilder.append(realmGet$webLink() != null ? realmGet$webLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{staticPageUrl:");
        stringBuilder.append(realmGet$staticPageUrl() != null ? realmGet$staticPageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStaticPageEnable:");
        stringBuilder.append(realmGet$isStaticPageEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{positionInListView:");
        stringBuilder.append(realmGet$positionInListView());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subSectionList:");
        stringBuilder.append("RealmList<SectionTable>[").append(realmGet$subSectionList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row binding; the static copy and insert methods use it to tell managed
     * objects apart.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built only from file path, table name and row index, so two proxies for the same
     * row always hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded by XOR-ing its high and low halves. For example, row 3
        // contributes 3, and row 2^32 + 3 also contributes 2 ^ 3 = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and point at the same row index in
     * the same table of the same Realm file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so an unmanaged SectionTable never equals a
        // proxy even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        SectionTableRealmProxy aSectionTable = (SectionTableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSectionTable.proxyState.getRealm$realm().getPath();
        // The paths are compared null-safely: two null paths count as equal, and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSectionTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the cheaper identity and name checks have passed.
        if (proxyState.getRow$realm().getIndex() != aSectionTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The stored table name is the class name with a class_ prefix; validateTable uses the same
     * name to find the table.
     */
    public static String getTableName() {
        return "class_SectionTable";
    }
}
