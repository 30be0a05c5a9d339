/*
 * Gives the app a single Room database named "taldanexSFDatabase" with city, currency and product
 * DAOs, built on the first getDatabase call and reused afterwards.
 */
package in.taldanex.app.room;

import android.content.Context;

import app.data.CityDao;
import app.data.CurrencyDao;
import app.data.ProductDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class LayoutDataBase extends RoomDatabase {
    public static LayoutDataBase instance;

    public abstract CityDao getCityDao();

    public abstract CurrencyDao getCurrencyDao();

    public abstract ProductDao getProductDao();


    public static LayoutDataBase getDatabase(final Context context) {
        if (instance == null) {

            // The application context keeps the cached instance from holding an Activity.
            Builder layoutDataBaseBuilder = Room.databaseBuilder(context.getApplicationContext(), LayoutDataBase.class, "taldanexSFDatabase");
            // Main-thread queries are allowed, which also lets clearAllTables pass its main-thread
            // check. On a version change without a migration, Room drops and recreates the tables,
            // losing stored rows.
            layoutDataBaseBuilder.allowMainThreadQueries();
            layoutDataBaseBuilder.fallbackToDestructiveMigration();
            instance = (LayoutDataBase) layoutDataBaseBuilder.build();

        }
        return instance;
    }
}
