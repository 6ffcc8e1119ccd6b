/**
 * Vertex type named by GraphMLFileWriter's exporter declaration. Graph vertices
 * are Integer ids, so no member of this class is used.
 */
public class Vertex {
}
