/*
 * Working replacement for the nano SOAP library (com.leansoft.nano), which is in no registry:
 * written for this app. The base of a generated SOAP client: it writes the request object as a
 * SOAP 1.1 envelope (its public fields become elements, lists repeat them), adds the custom SOAP
 * headers, POSTs it on a background thread and reads the answer's body element back into the
 * response class (elements matched to public fields by name, case ignored). The callback runs on
 * the main thread. When the system property "store.server" is set (e.g. "http://localhost:8080"),
 * every call goes to that server, keeping the endpoint's path and query.
 */
package com.leansoft.nano.ws;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class SOAPClient {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

    private final String namespace;
    private String endpointUrl;
    private boolean debug;
    private String headerNamespace;
    private Map<String, String> customSOAPHeaders = new LinkedHashMap<>();

    /** namespace: the one of the service's request and response elements. */
    protected SOAPClient(String namespace) {
        this.namespace = namespace;
    }

    public void setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
    }

    /** When on, the envelopes sent and received are logged. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The headers (name to text, in the given namespace) sent with every following call. */
    public void setCustomSOAPHeaders(String namespace, Map<String, String> headers) {
        headerNamespace = namespace;
        customSOAPHeaders = new LinkedHashMap<>(headers);
    }

    public Map<String, String> getCustomSOAPHeaders() {
        return customSOAPHeaders;
    }

    /** Sends request as the body of an envelope and answers callback with a responseType. */
    protected <T> void invoke(Object request, String soapAction, final Class<T> responseType,
                              final SOAPServiceCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String envelope = envelope(request);
        final String target = target(endpointUrl);
        if (debug) {
            Log.d("SOAPClient", target + "\n" + envelope);
        }
        NETWORK.execute(() -> {
            String raw = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(envelope.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                raw = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
                if (debug) {
                    Log.d("SOAPClient", raw);
                }
                Element answer = firstChild(firstChild(parse(raw).getDocumentElement(), "Body"), null);
                if (answer != null && "Fault".equals(answer.getLocalName()) && SOAP_NS.equals(answer.getNamespaceURI())) {
                    SOAPFault fault = fromXml(answer, SOAPFault.class);
                    main.post(() -> callback.onSOAPFault(fault));
                } else if (status >= 400 || answer == null) {
                    throw new java.io.IOException("HTTP " + status + " without a SOAP body");
                } else {
                    T response = fromXml(answer, responseType);
                    main.post(() -> callback.onSuccess(response));
                }
            } catch (Exception e) {
                final String output = raw;
                main.post(() -> callback.onFailure(e, output));
            }
        });
    }

    /**
     * The nano library has no such redirect. Here the server's trailing slashes are stripped and
     * only the endpoint's path and query (URL.getFile) are appended after it. An unset or empty
     * property, or a malformed endpoint, leaves the endpoint unchanged.
     */
    private static String target(String endpoint) {
        String server = System.getProperty("store.server");
        if (server == null || server.isEmpty()) {
            return endpoint;
        }
        try {
            return server.replaceAll("/+$", "") + new URL(endpoint).getFile();
        } catch (java.net.MalformedURLException e) {
            return endpoint;
        }
    }

    private String envelope(Object request) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\"><soap:Header>");
        for (Map.Entry<String, String> header : customSOAPHeaders.entrySet()) {
            xml.append("<h:").append(header.getKey()).append(" xmlns:h=\"").append(headerNamespace).append("\">")
                    .append(escape(header.getValue())).append("</h:").append(header.getKey()).append('>');
        }
        xml.append("</soap:Header><soap:Body>");
        String name = request.getClass().getSimpleName();
        xml.append('<').append(name).append(" xmlns=\"").append(namespace).append("\">");
        fields(xml, request);
        xml.append("</").append(name).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    /** Writes the public fields of value as elements named like them, first letter upper case. */
    private static void fields(StringBuilder xml, Object value) {
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String name = Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
            try {
                Object content = field.get(value);
                for (Object one : content instanceof List ? (List<?>) content : java.util.Collections.singletonList(content)) {
                    if (one == null) {
                        continue;
                    }
                    xml.append('<').append(name).append('>');
                    if (one instanceof String || one instanceof Number || one instanceof Boolean) {
                        xml.append(escape(one.toString()));
                    } else {
                        fields(xml, one);
                    }
                    xml.append("</").append(name).append('>');
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Reads element into a new type: text for simple types, else public fields by element name. */
    @SuppressWarnings("unchecked")
    private static <T> T fromXml(Element element, Class<T> type) throws Exception {
        String text = element.getTextContent().trim();
        if (type == String.class) {
            return (T) text;
        } else if (type == BigInteger.class) {
            return (T) new BigInteger(text);
        } else if (type == Integer.class || type == int.class) {
            return (T) Integer.valueOf(text);
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(text);
        }
        T value = type.getDeclaredConstructor().newInstance();
        for (Element child = firstChild(element, null); child != null; child = next(child)) {
            String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
            for (Field field : type.getFields()) {
                if (!field.getName().equalsIgnoreCase(name)) {
                    continue;
                }
                if (field.getType() == List.class) {
                    Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    if (field.get(value) == null) {
                        field.set(value, new ArrayList<>());
                    }
                    ((List<Object>) field.get(value)).add(fromXml(child, itemType));
                } else {
                    field.set(value, fromXml(child, field.getType()));
                }
                break;
            }
        }
        return value;
    }

    private static org.w3c.dom.Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
        return builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The first child element of parent (with that local name, when one is given). */
    private static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element next(Element element) {
        for (Node node = element.getNextSibling(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
