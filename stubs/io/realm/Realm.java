// Stand-in for Realm (which cannot run on the JVM): a small object store, one Gson JSON file per class in the app's files dir.
package io.realm;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Store instance. Outside a write every query reads the rows from disk. A write
 * (beginTransaction() .. commitTransaction()) starts from a fresh read; rows created by
 * createObject() or found by where() inside it stay joined, so their setter changes are saved by
 * commitTransaction(), which rewrites the files of the classes touched in the write.
 */
public class Realm {
    private final File dir;
    private final Gson gson = new Gson();
    private final Map<Class<?>, List<Object>> rows = new HashMap<>();
    private final Set<Class<?>> touched = new LinkedHashSet<>();
    private boolean inWrite;

    private Realm(File dir) {
        this.dir = dir;
    }

    /** A new store bound to the app's files dir. */
    public static Realm getDefaultInstance() {
        return new Realm(new File(Utils.getApp().getFilesDir(), "realm_store"));
    }

    /** Query over the stored rows of cls. */
    @SuppressWarnings("unchecked")
    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(cls, (List<E>) rowsOf(cls));
    }

    /** Begins a write. */
    public void beginTransaction() {
        if (inWrite) throw new IllegalStateException("A write is already in progress");
        inWrite = true;
        touched.clear();
        rows.clear(); // start the write from what is on disk now
    }

    /** Creates a row of cls (no-arg constructor), kept in the store until commit. */
    public <E> E createObject(Class<E> cls) {
        if (!inWrite) throw new IllegalStateException("createObject() needs a write: call beginTransaction() first");
        try {
            Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            E row = c.newInstance();
            rowsOf(cls).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }

    /** Commits: writes every row of the touched classes to disk. */
    public void commitTransaction() {
        if (!inWrite) throw new IllegalStateException("No write in progress");
        inWrite = false;
        for (Class<?> cls : touched) save(cls, rows.get(cls));
        touched.clear();
    }

    /** Closes the instance: drops the rows it holds and any unfinished write. */
    public void close() {
        inWrite = false;
        rows.clear();
        touched.clear();
    }

    private List<Object> rowsOf(Class<?> cls) {
        List<Object> list = rows.get(cls);
        if (list == null || !inWrite) {
            list = load(cls);
            rows.put(cls, list);
        }
        if (inWrite) touched.add(cls);
        return list;
    }

    private File fileOf(Class<?> cls) {
        return new File(dir, cls.getName() + ".json");
    }

    private List<Object> load(Class<?> cls) {
        File f = fileOf(cls);
        if (!f.exists()) return new ArrayList<>();
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            List<Object> list = gson.fromJson(r, TypeToken.getParameterized(List.class, cls).getType());
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + f, e);
        }
    }

    private void save(Class<?> cls, List<Object> list) {
        File f = fileOf(cls);
        File tmp = new File(dir, f.getName() + ".tmp");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("Cannot create " + dir);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(list, TypeToken.getParameterized(List.class, cls).getType(), w);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + f, e);
        }
        if (!tmp.renameTo(f)) throw new IllegalStateException("Cannot replace " + f);
    }
}
