/*
 * Runs as a command-line program taking COUNT, a traffic file and HTTP files. It first calls the
 * extension script COUNT times with the installed facade's context. It then parses each HTTP file
 * into headers and body and appends it to the traffic file in append mode. Finally it reads the
 * whole file back and prints each message's metadata, first line and decoded body. Too few
 * arguments exit with status 2, and an IOException while appending or reading prints its message
 * and exits with status 1.
 */
package example;

import atomic.TrackAtomicValue;
import com.ellelia.api.ScriptingContext;
import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.traffic.ITrafficMessage;
import com.ellelia.api.traffic.ITrafficMessageConverter;
import com.ellelia.api.traffic.TrafficMessageConverterFactory;
import com.ellelia.api.traffic.TrafficMessageConverterFactory.StandardProtocolIds;
import com.ellelia.api.traffic.TrafficStreamReader;
import com.ellelia.api.traffic.TrafficStreamWriter;
import com.ellelia.api.traffic.http.DefaultHttpMessage;
import com.ellelia.api.traffic.http.IHttpHeaders;
import com.ellelia.api.traffic.http.IHttpMessage;
import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;
import com.ellelia.api.traffic.http.internal.HttpMessageUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Does the host's part, outside the testing tool: runs the extension script, then appends raw HTTP
 * messages to a traffic file and reads the whole file back.
 * <p>
 * Arguments: COUNT TRAFFIC_FILE HTTP_FILE...
 */
public class HostExample
{
    /**
     * Converter between HTTP messages and the http-v1 traffic format, used by both the append and
     * the print steps.
     */
    private static final ITrafficMessageConverter<IHttpMessage> CONVERTER =
        TrafficMessageConverterFactory.getStrategy(StandardProtocolIds.HTTP_V1, IHttpMessage.class);

    public static void main(String[] args)
    {
        // Only COUNT and the traffic file are required; with no HTTP files nothing new is appended
        // before printing.
        if (args.length < 2)
        {
            System.err.println("usage: COUNT TRAFFIC_FILE HTTP_FILE...");
            System.exit(2);
        }
        // parseInt runs outside the try below, so a non-numeric COUNT ends the program with
        // NumberFormatException rather than exit status 1.
        runScript(Integer.parseInt(args[0]));
        try
        {
            File traffic = new File(args[1]);
            appendHttpFiles(traffic, args);
            printTraffic(traffic);
        }
        catch (IOException e)
        {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /** Calls the script as the host does, alternating between two instances that share one counter. */
    private static void runScript(int count)
    {
        ScriptingContext context = ComParasoftFacadeManager.getFacade().getContext();
        TrackAtomicValue[] scripts = {new TrackAtomicValue(), new TrackAtomicValue()};
        // One reset covers both instances because they share the counter. With COUNT 3 the output
        // reads instance 1: 1, instance 2: 2, instance 1: 3.
        scripts[0].resetValue();
        for (int i = 0; i < count; i++)
        {
            System.out.println("script instance " + (i % 2 + 1) + ": " + scripts[i % 2].exampleScript(context));
        }
    }

    private static void appendHttpFiles(File traffic, String[] args) throws IOException
    {
        // Append mode keeps the messages already in the file, and the writer refuses a file of
        // another protocol or format version.
        try (TrafficStreamWriter writer = new TrafficStreamWriter(traffic, StandardProtocolIds.HTTP_V1, true))
        {
            // HTTP files start at index 2, after COUNT and the traffic file.
            for (int i = 2; i < args.length; i++)
            {
                try (InputStream in = new BufferedInputStream(new FileInputStream(args[i])))
                {
                    // The same stream is read twice: parseHeaders consumes the head through the
                    // blank line, then readStream takes everything left as the body.
                    IHttpHeaders headers = HttpMessageConverterUtil.parseHeaders(in, true);
                    IHttpMessage message = new DefaultHttpMessage(headers, HttpMessageConverterUtil.readStream(in));
                    writer.write(CONVERTER.createTrafficMessage(message));
                }
            }
        }
    }

    private static void printTraffic(File traffic) throws IOException
    {
        try (TrafficStreamReader reader = new TrafficStreamReader(new FileInputStream(traffic)))
        {
            // The protocol id and format version come from the file's top-level headers.
            System.out.println(traffic + ": protocol " + reader.getProtocolId() + ", format version " + reader.getFormatVersion());
            int n = 0;
            for (ITrafficMessage message : reader)
            {
                IHttpMessage http = CONVERTER.createNativeMessage(message);
                // Numbering starts at 1 because n is incremented before it is printed.
                System.out.println("message " + ++n + " " + message.getMetadata());
                System.out.println("  " + http.getHeaders().getFirstLine());
                // The body is decoded with the charset its headers declare.
                System.out.println("  body: " + HttpMessageUtil.getBodyString(http));
            }
        }
    }
}
