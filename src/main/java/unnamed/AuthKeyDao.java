/*
 * Stores client id and key pairs in the bn_authkey table created by DatabaseHelper and reads back
 * the last stored one. open must be called before inserting, clearing or reading, since those use
 * the database it sets. Each database call is serialized on one static lock shared by all
 * instances.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class AuthKeyDao
{
	private final static byte[] lock = new byte[] {};
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context;

	public AuthKeyDao( Context context )
	{
		this.context = context;
		dbHelper = new DatabaseHelper( this.context );
	}

	public final void open()
	{
		synchronized( lock )
		{
			database = dbHelper.getWritableDatabase();
		}
	}

	public final void close()
	{
		synchronized( lock )
		{
			dbHelper.close();
		}
	}

	public final long insertAuthKey( AuthKey authKey )
	{
		String clientId = authKey.clientId;
		String key = authKey.key;

		// A pair with a missing client id or key is refused with -1, the same value
		// SQLiteDatabase.insert returns on failure.
		if ( clientId == null || key == null )
		{
			return -1;
		}

		ContentValues values = new ContentValues();
		values.put( "client_id", clientId );
		values.put( "key", key );

		long inserted = 0;

		synchronized( lock )
		{
			inserted = database.insert( "bn_authkey", "_id", values );
		}

		return inserted;
	}

	public final boolean clearAuthKeys()
	{
		boolean deleted = false;
		int affected = 0;

		synchronized( lock )
		{
			affected = database.delete( "bn_authkey", null, null );
		}

		// True only when at least one row was removed, so an empty table gives false.
		deleted = affected > 0; 

		return deleted;
	}

	public final AuthKey getAuthKey()
	{
		AuthKey authKey = null;

		synchronized( lock )
		{
			Cursor cursor = database.query( "bn_authkey", null, null, null, null,
					null, null );

			if ( cursor == null || cursor.getCount() == 0 )
			{
				authKey = null;
			}
			else
			{
				// Takes the last row the query returns; columns 1 and 2 are client_id and key,
				// after _id at 0.
				cursor.moveToLast();

				authKey = new AuthKey();
				authKey.clientId = cursor.getString( 1 );
				authKey.key = cursor.getString( 2 );
			}
			
			cursor.close();
		}
		
		return authKey;
	}
}
