package ar.gob.drasara.filecloud;

import io.vertx.core.Future;
import io.vertx.core.Vertx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Files kept in the cluster-wide async map named {@code name}, path to bytes. */
public class FileCloud {
    private final String name;
    private final Vertx vertx;

    public FileCloud(String name, Vertx vertx){
        this.name = name;
        this.vertx = vertx;
    }

    /** Stores the file's bytes at {@code dir + file.getName()}. */
    public Future<Void> write(File file, String dir) throws IOException{
        byte[] bytes = Files.readAllBytes(file.toPath());
        return vertx.sharedData().<String, byte[]>getAsyncMap(name)
            .compose(m -> m.put(dir + file.getName(), bytes));
    }

    /** The bytes stored at {@code path}. */
    public Future<byte[]> read(String path){
        return vertx.sharedData().<String, byte[]>getAsyncMap(name)
            .compose(m -> m.get(path));
    }
}
