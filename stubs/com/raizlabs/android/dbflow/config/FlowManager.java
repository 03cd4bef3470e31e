// Stand-in for DBFlow 4: holds the app database and the model adapters. init(Context) opens the
// database (an Android SQLite file); the adapter of a model class is its generated "<Model>_Table"
// class, created on first use, which also creates the table if it is missing.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static final String DATABASE_NAME = "AppDatabase.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    public static synchronized void init(Context context) {
        if (database == null) {
            database = new DatabaseDefinition(context.getApplicationContext(), DATABASE_NAME, DATABASE_VERSION);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        if (database == null) {
            throw new IllegalStateException("FlowManager not initialized. Call FlowManager.init(context) first.");
        }
        ModelAdapter<T> adapter = (ModelAdapter<T>) ADAPTERS.get(modelClass);
        if (adapter == null) {
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table");
                adapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (Exception e) {
                throw new IllegalArgumentException("No model adapter for " + modelClass.getName(), e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
            ADAPTERS.put(modelClass, adapter);
        }
        return adapter;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        getModelAdapter(table);
        return database.getWritableDatabase();
    }
}
