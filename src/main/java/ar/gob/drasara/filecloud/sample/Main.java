package ar.gob.drasara.filecloud.sample;

import ar.gob.drasara.filecloud.FileCloud;

import com.hazelcast.config.FileSystemYamlConfig;

import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.spi.cluster.ClusterManager;
import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.io.File;

public class Main {
    public static void main(String[] args){
        try{            
            FileSystemYamlConfig yamlConfig = new FileSystemYamlConfig("cluster.yaml");
            ClusterManager mgr = new HazelcastClusterManager(yamlConfig);
            VertxOptions options=new VertxOptions().setClusterManager(mgr);
            // The checker interval is in milliseconds: 1000*60*5 = 300000, so blocked-thread
            // warnings are checked only every five minutes.
            options.setBlockedThreadCheckInterval(1000*60*5);           
            // Startup is asynchronous, so main returns first and this outer try only catches
            // synchronous setup errors.
            Vertx.clusteredVertx(options, ar -> {
                if (ar.succeeded()) {
                    Vertx  vertx= ar.result();
                    FileCloud fc = new FileCloud("test", vertx);
                    try{
                        fc.write(new File("cluster.yaml"),"config/")
                        .onSuccess((result)->{
                            // The read is chained inside the write's success handler so it only
                            // starts after the write completes.
                            fc.read("config/cluster.yaml")
                            .onSuccess((r)->{
                                // The bytes are decoded with the platform default charset.
                                System.out.println(new String(r));
                            });
                        });    
                    }catch( Exception e ){
                        System.out.println( e );
                    }                        
                } else {
                    System.out.println(ar.cause());
                }
            });                
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }
}
