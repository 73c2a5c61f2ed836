import org.altavan.rdf.model.rdf.ModelDocument;

/**
 * Prints the schema report and the SKOS collections of a vocabulary.
 * Usage: SchemaReport namespaceURI [languageCode]
 */
public class SchemaReport {

  public static void main(String[] args) throws Exception {
    String language = args.length > 1 ? args[1] : null;
    ModelDocument md = ModelDocument.lookup(args[0], language);
    md.dumpSchema(language);
    System.out.println("Collections: " + md.collections());
  }
}
