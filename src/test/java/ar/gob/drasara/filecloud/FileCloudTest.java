/*
 * Starts two clustered Vert.x nodes that share a Hazelcast cluster, writes pom.xml through a
 * FileCloud on the first and reads it through a FileCloud on the second under the same map name,
 * then checks the bytes match.
 */
package ar.gob.drasara.filecloud;

import static org.junit.Assert.assertArrayEquals;

import com.hazelcast.config.FileSystemYamlConfig;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FileCloudTest {
    private static <T> T await(Future<T> future) throws Exception{
        // Blocks the test thread for up to 60 seconds and throws if the future fails or times out.
        return future.toCompletionStage().toCompletableFuture().get(60, TimeUnit.SECONDS);
    }

    private static Vertx node() throws Exception{
        VertxOptions options = new VertxOptions()
            .setClusterManager(new HazelcastClusterManager(new FileSystemYamlConfig("cluster.yaml")));
        return await(Vertx.clusteredVertx(options));
    }

    @Test
    public void fileWrittenOnOneNodeIsReadOnAnother() throws Exception{
        Vertx first = node();
        Vertx second = node();
        try{
            File file = new File("pom.xml");
            await(new FileCloud("test", first).write(file, "docs/"));
            // The key must equal the one write builds, "docs/" plus the file name "pom.xml".
            byte[] read = await(new FileCloud("test", second).read("docs/pom.xml"));
            assertArrayEquals(Files.readAllBytes(file.toPath()), read);
        }finally{
            await(first.close());
            await(second.close());
        }
    }
}
