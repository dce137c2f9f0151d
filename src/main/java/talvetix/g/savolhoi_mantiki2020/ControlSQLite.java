/*
 * A SQLite helper for one table of three required text columns keyed by an autoincrement _id. The
 * table is created with a single empty seed row, so row 1 exists before any caller inserts
 * anything. The public methods add, change, delete and read rows, matching each row by its _id.
 */
package talvetix.g.savolhoi_mantiki2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ControlSQLite extends SQLiteOpenHelper
{
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_FIO = "FIO";
    public static final String COLUMN_BAL = "BAL";
    public static final String COLUMN_POSLV = "POSLV";

    private static final String DATABASE_NAME = "android.db";
    private static final String DATABASE_TABLE = "table1";
    private static final int DATABASE_VERSION = 1;
    /**
     * Each of the three data columns is NOT NULL, so inserting or updating with a null string for
     * any of them fails at the database level.
     */
    private static final String DATABASE_CREATE =
            "create table " + DATABASE_TABLE + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_FIO + " text not null,"
                    + COLUMN_BAL + " text not null,"
                    + COLUMN_POSLV + " text not null"
                    + ")";

    public ControlSQLite(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(DATABASE_CREATE);
        // This seed row, built from empty strings, gets _id 1 in the new table, which is the row
        // MainActivity reads on start.
        db.insert(DATABASE_TABLE, null, createContentValues("","",""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade discards every stored row and rebuilds the table, so afterwards only the
        // fresh empty seed row is left.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        onCreate(db);
    }

    //Create
    public long createNewTable(String fio, String bal,String poslv)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // SQLiteDatabase.insert returns the new row's _id, or -1 if the insert fails. That value
        // is passed straight back to the caller.
        long idTable = db.insert(DATABASE_TABLE, null, createContentValues(fio, bal, poslv));

        db.close();

        return idTable;
    }

    //Update
    public boolean updateTable(long rowIndex, String fio, String bal,String poslv)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is true only when at least one row with this _id was changed. An unknown id
        // gives false.
        return db.update(DATABASE_TABLE, createContentValues(fio, bal,poslv), COLUMN_ID + "=" + rowIndex, null) > 0;
    }

    //Delete
    public void deleteTable(long rowIndex)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE, COLUMN_ID + "=" + rowIndex, null);
        db.close();
    }

    //Retrieve
    public Cursor getFullTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.query(DATABASE_TABLE, new String[] { COLUMN_ID, COLUMN_FIO, COLUMN_BAL,COLUMN_POSLV }, null, null, null, null, null);
    }

    //Retrieve
    public Cursor getTable(long rowIndex) throws SQLException
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // The cursor holds at most the one row whose _id matches. Moving to the first row lets
        // callers read columns at once, and moveToFirst just returns false when nothing matched.
        Cursor cursor = db.query(true, DATABASE_TABLE, new String[] { COLUMN_ID, COLUMN_FIO, COLUMN_BAL,COLUMN_POSLV }, COLUMN_ID + "=" + rowIndex, null, null, null,
                null, null);

        if (cursor != null)
        {
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * Maps the three strings to their columns, so insert and update write the same column set.
     */
    private ContentValues createContentValues(String fio, String bal,String poslv)
    {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FIO, fio);
        values.put(COLUMN_BAL, bal);
        values.put(COLUMN_POSLV,poslv);
        return values;
    }
}
