/*
 * Creates the version 1 BaiNian.db database that holds the bn_authkey table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DatabaseHelper
	extends SQLiteOpenHelper
{
	public DatabaseHelper( Context context )
	{
		super( context, "BaiNian.db", null, 1 );
	}

	@Override
	public final void onCreate( SQLiteDatabase db )
	{
		// Column order matters, because AuthKeyDao reads client_id and key by index 1 and 2.
		db.execSQL( "CREATE TABLE bn_authkey ( _id INTEGER PRIMARY KEY, client_id VARCHAR, key VARCHAR  )" );
	}

	@Override
	public final void onUpgrade( SQLiteDatabase db, int oldVersion,
			int newVersion )
	{
		Log.w( "AppDB", "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destory all old data!" );

		// On a version change it logs a warning and runs the create statement again.
		onCreate( db );
	}
}
