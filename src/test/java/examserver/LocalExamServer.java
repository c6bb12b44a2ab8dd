package examserver;

import org.junit.rules.ExternalResource;

/**
 * Runs the exam server stand-in around a test class and points the app at it:
 * {@code @ClassRule public static LocalExamServer server = new LocalExamServer();}
 * sets {@code exam.api.url} and the trust store properties; {@link #server()} gives the server.
 */
public class LocalExamServer extends ExternalResource {

    private ExamServer server;

    @Override
    protected void before() throws Throwable {
        server = ExamServer.start();
        server.setSystemProperties();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ExamServer server() {
        return server;
    }
}
