package pt.seldelin.medflash.data.entities;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pt.seldelin.medflash.data.Converters;
import pt.seldelin.medflash.data.UserRole;

/**
 * Room implementation of LearningModuleDao over learning_module_table. Each method returns through
 * its Continuation and does the database work inside CoroutinesRoom.execute: writes run in
 * explicit transactions, reads map each row field by field into LearningModule.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearningModuleDao_Impl implements LearningModuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LearningModule> __insertionAdapterOfLearningModule;

  // Each shared statement is compiled once per DAO and reused; every acquire in a method is paired
  // with a release in its finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarked;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One Converters instance serves every call of this DAO, and reads may run concurrently on
  // worker threads, so its conversion methods must not keep per-call state.
  private final Converters __converters = new Converters();

  public LearningModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a LearningModule to the INSERT below; insert(List) runs bind once per element with the
    // same compiled statement.
    this.__insertionAdapterOfLearningModule = new EntityInsertionAdapter<LearningModule>(__db) {
      @Override
      public String createQuery() {
        // Every insert writes all nineteen columns with INSERT OR REPLACE. A row that clashes on a
        // uniqueness constraint is deleted and replaced by the incoming object in full, including
        // its isFavorite and isBookmarked values, so re-inserting a module from a fresh list
        // overwrites those flags with whatever that object carries. The id placeholder is wrapped
        // in nullif(?, 0): an object whose id is 0 is written with NULL in that column instead,
        // which leaves the key to the table definition, while any other id is written as given.
        // The column order here fixes bind indices 1 to 19 in bind below, and both must change
        // together.
        return "INSERT OR REPLACE INTO `learning_module_table` (`name`,`tId`,`parentTargetId`,`level`,`iconUrl`,`sponsorLogoUrl`,`childDisplayMode`,`relevance`,`delta`,`roles`,`isAvailable`,`isFavorite`,`isBookmarked`,`hasVideoBelowTree`,`videoNid`,`videoDuration`,`videoThumbnail`,`videoUrl`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningModule value) {
        // Each nullable getter maps null to SQL NULL instead of a default. The reads check isNull
        // before getLong, getInt or getString, so a NULL comes back as null rather than 0 or an
        // empty value.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getTId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTId());
        }
        if (value.getParentTargetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentTargetId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLevel());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getSponsorLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSponsorLogoUrl());
        }
        if (value.getChildDisplayMode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChildDisplayMode());
        }
        if (value.getRelevance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRelevance());
        }
        if (value.getDelta() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDelta());
        }
        // Roles are kept as a single text column produced by the converter. A null result is
        // stored as NULL. Reads pass the text back through jsonToUserRole, so both directions of
        // Converters must agree on the format or stored rows stop reading back.
        final String _tmp = __converters.userRoleListToJson(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The four flags are primitives with no null branch and are stored as 1 or 0. The reads
        // treat any non-zero value as true.
        final int _tmp_1 = value.isAvailable() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // hasVideoBelowTree is read through a getter named get rather than is, but is stored the
        // same way as the other flags, as 1 or 0.
        final int _tmp_4 = value.getHasVideoBelowTree() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.getVideoNid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getVideoNid());
        }
        if (value.getVideoDuration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoDuration());
        }
        if (value.getVideoThumbnail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideoThumbnail());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVideoUrl());
        }
        // id is bound last, at index 19, to match the nullif(?, 0) slot that ends the column list.
        // Moving either the column or this bind breaks the pairing without any error, since every
        // slot takes a long or string.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by tId, not by the id key. A tId that matches no row updates nothing
        // and raises no error. A row whose tId is NULL can never be matched, because tId = ? is
        // never true for NULL. If several rows share a tId, all of them change.
        final String _query = "UPDATE learning_module_table SET isFavorite = ? WHERE tId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same matching rules as the favorite update: keyed by tId, silent when nothing matches,
        // and applied to every row that carries that tId.
        final String _query = "UPDATE learning_module_table SET isBookmarked = ? WHERE tId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes, favorites and bookmarks included; nothing here keeps
        // those flags across a reload.
        final String _query = "DELETE FROM learning_module_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<LearningModule> learningModules,
      final Continuation<? super Unit> continuation) {
    // true marks this as a write. The explicit begin and end below make the whole list one
    // transaction, so a failure on any element rolls back every row of the call. An empty list
    // commits a transaction that changes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLearningModule.insert(learningModules);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction rolls back unless setTransactionSuccessful was reached first, so an
          // exception from any element leaves the table as it was before the call.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFavorite(final long learningModuleTId, final boolean isFavorite,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is compiled once and reused by later calls, so every path must hand
        // it back; release therefore sits in the finally below. Arguments are bound before the
        // transaction begins: index 1 takes the new flag as 1 or 0, index 2 takes the tId.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learningModuleTId);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so a caller cannot tell whether any row matched
          // the tId.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction, so the statement is only handed back once the
          // transaction has committed or rolled back.
          __preparedStmtOfUpdateFavorite.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBookmarked(final long learningModuleTId, final boolean isBookmarked,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same layout as updateFavorite: index 1 takes the flag as 1 or 0, index 2 takes the tId,
        // and the statement is released in the finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarked.acquire();
        int _argIndex = 1;
        final int _tmp = isBookmarked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learningModuleTId);
        __db.beginTransaction();
        try {
          // As with favorites, the number of rows changed is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBookmarked.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments to bind; the statement is released in the finally below whether or not the
        // delete commits.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<LearningModule>> continuation) {
    final String _sql = "SELECT * FROM learning_module_table";
    // The pooled query is acquired with 0 arguments because the SQL has no placeholders. It is
    // released in the finally below, so it must not be used again after the callable returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read. No explicit transaction is opened, so the list reflects one SELECT only.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LearningModule>>() {
      @Override
      public List<LearningModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not position, so the order of SELECT * does not matter, but
          // each name must exist in the table or getColumnIndexOrThrow throws before any row is
          // read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // getCount sizes the list up front. An empty table returns an empty list, never null.
          final List<LearningModule> _result = new ArrayList<LearningModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LearningModule _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            // The converter receives null when the column is NULL, so jsonToUserRole alone decides
            // what a missing roles value becomes.
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            // Flag columns are read with getInt and no isNull check, unlike the nullable columns
            // above; any non-zero value maps to true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            // The constructor takes eighteen values in the same order as the column list without
            // id. A change to LearningModule's parameter order must be matched here, since several
            // neighbours share a type and a swap would still compile.
            _item = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            // id is read with getLong and no null check, and set after construction because it is
            // not a constructor argument.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are both released in finally, so an exception while mapping a
          // row still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns null when no row has this tId. If several rows share it, only the first one the cursor
  // yields is returned, and with no ORDER BY which one that is has no fixed rule.
  @Override
  public Object get(final long tId, final Continuation<? super LearningModule> continuation) {
    final String _sql = "SELECT * FROM learning_module_table WHERE tId = ?";
    // One placeholder, bound here at index 1 before the callable runs, so the value is fixed when
    // the method is called, not when the query executes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LearningModule>() {
      @Override
      public LearningModule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LearningModule _result;
          // moveToFirst returns false on an empty result, which is the only path to a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            // id is not a constructor argument, so it is set after construction; without this the
            // returned object would keep whatever id LearningModule starts with.
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Top-level modules: level 1 with no parent filter, ordered by delta ascending. SQLite sorts a
  // NULL delta before any number, and rows with equal delta have no fixed order among themselves,
  // so callers needing a stable order must not rely on ties.
  @Override
  public Object getLearningModulesLevel1(
      final Continuation<? super List<LearningModule>> continuation) {
    // level = 1 compares a value, so rows with a NULL level are never returned by this or any of
    // the level queries below.
    final String _sql = "SELECT * FROM learning_module_table WHERE level = 1 ORDER BY delta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LearningModule>>() {
      @Override
      public List<LearningModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<LearningModule> _result = new ArrayList<LearningModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LearningModule _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Children of one parent at level 2, ordered by delta. Only rows whose level is exactly 2 and
  // whose parentTargetId equals the argument are returned; a parent with no such rows yields an
  // empty list, never null.
  @Override
  public Object getLearningModulesLevel2(final long parentTargetId,
      final Continuation<? super List<LearningModule>> continuation) {
    final String _sql = "SELECT * FROM learning_module_table WHERE level = 2 AND parentTargetId = ? ORDER BY delta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is a primitive long, so this query cannot ask for rows whose parentTargetId is
    // NULL; such rows are never returned here.
    _statement.bindLong(_argIndex, parentTargetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LearningModule>>() {
      @Override
      public List<LearningModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<LearningModule> _result = new ArrayList<LearningModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LearningModule _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same rules as level 2 with level fixed at 3: exact level, exact parentTargetId, ordered by
  // delta with NULL first and ties unordered.
  @Override
  public Object getLearningModulesLevel3(final long parentTargetId,
      final Continuation<? super List<LearningModule>> continuation) {
    final String _sql = "SELECT * FROM learning_module_table WHERE level = 3 AND parentTargetId = ? ORDER BY delta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentTargetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LearningModule>>() {
      @Override
      public List<LearningModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<LearningModule> _result = new ArrayList<LearningModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LearningModule _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same rules with level fixed at 4. No method in this class reads any level above 4.
  @Override
  public Object getLearningModulesLevel4(final long parentTargetId,
      final Continuation<? super List<LearningModule>> continuation) {
    final String _sql = "SELECT * FROM learning_module_table WHERE level = 4 AND parentTargetId = ? ORDER BY delta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentTargetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LearningModule>>() {
      @Override
      public List<LearningModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
          final int _cursorIndexOfParentTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTargetId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSponsorLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorLogoUrl");
          final int _cursorIndexOfChildDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "childDisplayMode");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfHasVideoBelowTree = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideoBelowTree");
          final int _cursorIndexOfVideoNid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNid");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnail");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<LearningModule> _result = new ArrayList<LearningModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LearningModule _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpTId;
            if (_cursor.isNull(_cursorIndexOfTId)) {
              _tmpTId = null;
            } else {
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
            }
            final Long _tmpParentTargetId;
            if (_cursor.isNull(_cursorIndexOfParentTargetId)) {
              _tmpParentTargetId = null;
            } else {
              _tmpParentTargetId = _cursor.getLong(_cursorIndexOfParentTargetId);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSponsorLogoUrl;
            if (_cursor.isNull(_cursorIndexOfSponsorLogoUrl)) {
              _tmpSponsorLogoUrl = null;
            } else {
              _tmpSponsorLogoUrl = _cursor.getString(_cursorIndexOfSponsorLogoUrl);
            }
            final String _tmpChildDisplayMode;
            if (_cursor.isNull(_cursorIndexOfChildDisplayMode)) {
              _tmpChildDisplayMode = null;
            } else {
              _tmpChildDisplayMode = _cursor.getString(_cursorIndexOfChildDisplayMode);
            }
            final String _tmpRelevance;
            if (_cursor.isNull(_cursorIndexOfRelevance)) {
              _tmpRelevance = null;
            } else {
              _tmpRelevance = _cursor.getString(_cursorIndexOfRelevance);
            }
            final Integer _tmpDelta;
            if (_cursor.isNull(_cursorIndexOfDelta)) {
              _tmpDelta = null;
            } else {
              _tmpDelta = _cursor.getInt(_cursorIndexOfDelta);
            }
            final List<UserRole> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.jsonToUserRole(_tmp);
            final boolean _tmpIsAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpHasVideoBelowTree;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVideoBelowTree);
            _tmpHasVideoBelowTree = _tmp_4 != 0;
            final Long _tmpVideoNid;
            if (_cursor.isNull(_cursorIndexOfVideoNid)) {
              _tmpVideoNid = null;
            } else {
              _tmpVideoNid = _cursor.getLong(_cursorIndexOfVideoNid);
            }
            final String _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            final String _tmpVideoThumbnail;
            if (_cursor.isNull(_cursorIndexOfVideoThumbnail)) {
              _tmpVideoThumbnail = null;
            } else {
              _tmpVideoThumbnail = _cursor.getString(_cursorIndexOfVideoThumbnail);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item = new LearningModule(_tmpName,_tmpTId,_tmpParentTargetId,_tmpLevel,_tmpIconUrl,_tmpSponsorLogoUrl,_tmpChildDisplayMode,_tmpRelevance,_tmpDelta,_tmpRoles,_tmpIsAvailable,_tmpIsFavorite,_tmpIsBookmarked,_tmpHasVideoBelowTree,_tmpVideoNid,_tmpVideoDuration,_tmpVideoThumbnail,_tmpVideoUrl);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns no converter classes: this DAO creates its own Converters in the field above instead
  // of taking one supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
