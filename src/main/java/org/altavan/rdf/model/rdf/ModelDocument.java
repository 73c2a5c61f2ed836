/*
 * Loads an RDF vocabulary from its namespace URI into a Jena model and answers schema questions
 * about it: which classes, properties and SKOS collections it declares, and the labels, comments
 * and links of a term. Each subclass passes its namespace to the constructor, which reads the
 * model and wraps it in a Parser that all queries go through. The static lookup keeps one instance
 * per namespace and creates it by reflection from the class Vocabularies assigns. This lets
 * classDetails and propertyDetails follow a term into whichever vocabulary defines it. Detail maps
 * join several values for one key with '|'.
 */
package org.altavan.rdf.model.rdf;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.vocabulary.DCTerms;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.altavan.rdf.model.Language;
import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.skos.SKOS;

public abstract class ModelDocument {
  
  /**
   * Trace levels, compared with >= against _trace_level, so a higher level also enables the
   * messages of every lower one.
   */
  public static final int NONE = 0;
  public static final int INFO = 1;
  public static final int DEBUG = 2;
  public static final int VERBOSE = 3;

  /**
   * Shared by every document; only VERBOSE checks appear here, and at that level the constructor
   * and lookup print their arguments to standard error.
   */
  public static int _trace_level = NONE;

  public static void trace(int level) {
    _trace_level = level;
  }
  
  /**
   * Keys of the maps returned by classDetails and propertyDetails, also printed as row headings by
   * dumpSchema.
   */
  public static final String LABEL = "Label";
  public static final String COMMENT = "Comment";
  public static final String DESCRIPTION = "Description";
  public static final String SUB_CLASS_OF = "Subclass of";
  public static final String SUB_PROPERTY_OF = "Subproperty of";
  public static final String MEMBER = "Member";
  public static final String DOMAIN = "Domain";
  public static final String RANGE = "Range";
  
  protected String modelURI;
  
  private Model model;
  private Parser model_parser;
  /**
   * A null URI is rejected before anything is read; the parser is built after the read so its
   * prefix tables come from the loaded data.
   */
  protected ModelDocument(String modelURI) throws IOException, ModelException {
    if(modelURI == null)
      throw new ModelException("ModelDocument(modelURI): modelURI cannot be null!");
    if(_trace_level >= VERBOSE) System.err.println("ModelDocument(modelURI:'" + modelURI + "')");
    this.modelURI = modelURI;
    this.model = ModelFactory.createDefaultModel();
    this.model.read(this.modelURI);
    this.model_parser = new Parser(this.model);
  }
  
  public String URI() {
    return this.modelURI;
  }
  
  public Parser parser() {
    return this.model_parser;
  }
  
  //access to translated model if any?
  protected ModelDocument translatedModel() { return this.translatedModel; }
  
  public void dumpModel(OutputStream out, String format) {
    this.model.write(out, format);
  }

  /**
   * Opens the file with try-with-resources so it is closed after writing; an IOException is
   * printed and swallowed, so callers get no sign of failure.
   */
  public void dumpModel(String fileName, String format) {
    try(FileOutputStream out = new FileOutputStream(new File(fileName))) {
      dumpModel(out, format);
    }
    catch(IOException e) {
      e.printStackTrace();
    }
  }
  
  public void dumpModel(String format) {
    dumpModel(System.out, format);
  }
  
  /**
   * Without a format the model is written as N3 to standard output.
   */
  public void dumpModel() {
    dumpModel("N3");
  }
  
  public void dumpModel(OutputStream output) {
    dumpModel(output, "N3");
  }
  
  /**
   * Translation support.
   */
  private String language_code;
  private String language_name;
  private TranslatedModel translatedModel;
  
  private class TranslatedModel extends ModelDocument {
    protected TranslatedModel(String modelURI) throws IOException, ModelException {
      super(modelURI);
    }
  }
  
  /**
   * Trims the code and resolves its name through Language; an unknown code throws, although
   * language_code already holds the rejected value by then.
   */
  protected void setLanguage(String language) throws IOException, ModelException {
    this.language_code = language.trim();
    this.language_name = Language.getLanguage(this.language_code);
    if(this.language_name == null)
      throw new ModelException("ModelDocument.setLanguage(): language code '" + this.language_code + "' is unknown?");
  }
  
  /**
   * Database type method.
   */
  public Map<String, String> subjectsOfType(String typeURI) throws RDFParserException {
    return this.parser().subjectsOfType(typeURI);
  }
  /**
   * Convenience method to acquire uri -> local name map of classes...
   */
  public Map<String, String> classes() throws RDFParserException {
    return subjectsOfType(RDFS.Class.getURI());
  }
  
  /**
   * Convenience method to acquire uri -> local name map of properties...
   */
  public Map<String, String> properties() throws RDFParserException {
    return subjectsOfType(RDF.Property.getURI());
  }
  
  /**
   * Values of skos:member with fullId true, so named members map to their full URIs and blank
   * members to their node ids.
   */
  public Map<String, String> members(String collectionURI) throws RDFParserException {
    return this.parser().getPropertyValues(collectionURI, SKOS.member.getURI(), true);
  }
  
  public Map<String, String> collections() throws RDFParserException {
    //skos:Collections
    Map<String, String> collections = this.parser().subjectsOfType(SKOS.Collection.getURI());
    // Replaces each collection's local name with its members joined by '|', e.g. members a and b
    // give 'a|b' and no members give ''; put on an existing key does not change the map's
    // structure, so doing it while iterating keySet is allowed.
    for(String uri: collections.keySet()) {
      Map<String, String> members = members(uri);
      String value = "";
      for(String member: members.values()) {
        if(value.length() > 0) value += "|";
        value += member;
      }
      collections.put(uri, value);
    }
    return collections;
  }
  
  /**
   * Folds every value of sourceMap into the single entry named label, appending with '|' after any
   * value already there; the source keys are dropped. E.g. labels 'Person' and 'Personne' give
   * Label='Person|Personne' in HashMap order, and an empty source leaves targetMap unchanged.
   */
  protected Map<String, String> _load(Map<String, String> targetMap, Map<String, String> sourceMap, 
                                                                     String label) {
    for(String key: sourceMap.keySet()) {
      if(targetMap.containsKey(label)) {
        String value = targetMap.get(label);
        targetMap.put(label, value + "|" + sourceMap.get(key));
      }
      else {
        targetMap.put(label, sourceMap.get(key));
      }
    }
    return targetMap;
  }
  
  /**
   * Reads label, comment and description from md's model as lexical forms, keeping literals in the
   * requested language or with no tag; a null language keeps all of them.
   */
  private Map<String, String> generalDetails(ModelDocument md, String termURI, String language) throws RDFParserException {
    Map<String, String> details = new HashMap<String, String>();
    _load(details, md.parser().getPropertyValues(termURI, RDFS.label.getURI(), language, false), LABEL);
    _load(details, md.parser().getPropertyValues(termURI, RDFS.comment.getURI(), language, false), COMMENT);
    _load(details, md.parser().getPropertyValues(termURI, DCTerms.description.getURI(), language, false), DESCRIPTION);
    return details;
  }
    
  public Map<String, String> classDetails(String termURI, String language) throws RDFParserException {
    Map<String, String> details = null;
    // The term is parsed with this document's prefixes, then its namespace selects the defining
    // document, which is loaded on first use. XML Schema datatypes get only a Label holding their
    // full URI. Other classes add superclasses and SKOS members as full URIs.
    Map<String, String> parts = this.parser().parseURI(termURI);
    String ns = parts.get(Parser.NAMESPACE);
    String uri = parts.get(Parser.URI);
    //Deal with classes from XML Schema types...
    if(ns.equals(Vocabularies.XML_SCHEMA.getURI())) {
      details = new HashMap<String, String>();
      details.put(LABEL, uri);
    }
    else {
      ModelDocument md = ModelDocument.lookup(ns);
      details = generalDetails(md, uri, language);
      _load(details, md.parser().getPropertyValues(uri, RDFS.subClassOf.getURI(), language, true), SUB_CLASS_OF);
      _load(details, md.members(uri), MEMBER);
    }
    return details;
  }

  public Map<String, String> propertyDetails(String termURI, String language) throws RDFParserException {
    Map<String, String> details;
    Map<String, String> parts = this.parser().parseURI(termURI);
    // Same path as classDetails without the XML Schema case; super-properties, domain and range
    // are added as full URIs.
    ModelDocument md = ModelDocument.lookup(parts.get(Parser.NAMESPACE));
    details = generalDetails(md, parts.get(Parser.URI), language);
    _load(details, md.parser().getPropertyValues(parts.get(Parser.URI),
        RDFS.subPropertyOf.getURI(), language, true), SUB_PROPERTY_OF);
    _load(details, md.parser().getPropertyValues(parts.get(Parser.URI),
        RDFS.domain.getURI(), language, true), DOMAIN);
    _load(details, md.parser().getPropertyValues(parts.get(Parser.URI),
        RDFS.range.getURI(), language, true), RANGE);
    return details;
  }
  
  /**
   * Main dumps...
   */
  public void dumpSchema(String language) {
    // Prints every class, then every property, with their details; %20s right-aligns each key and
    // %-255s pads each value. A null language prints literals in all languages, and any parser
    // error ends the report early.
    System.out.println("\nReporting RDF Schema for: " + modelURI);
    try {
      Map<String, String> cmap = this.classes();
      for(String curi: cmap.keySet()) {
        System.out.printf("\nClass: '%s':\n\n", curi);
        Map<String, String> class_details = classDetails(curi, language);
        for (String key : class_details.keySet()) {
          System.out.printf("%20s: %-255s\n", key, class_details.get(key));
        }
      }
      System.out.println();
  
      Map<String, String> pmap = this.properties();
      for(String puri: pmap.keySet()) {
        System.out.printf("\nProperty: '%s':\n\n", puri);
        Map<String, String> property_details = propertyDetails(puri, language);
        for (String key : property_details.keySet()) {
          System.out.printf("%20s: %-255s\n", key, property_details.get(key));
        }
      }
      System.out.println();
    }
    catch(RDFParserException me) {
      System.err.println("Caught ModelException: " + me.getMessage());
    }
  } 
  public void dumpSchema() { dumpSchema(null); }

  /**
   * Namespace URI to its loaded document, so each vocabulary is read once and then reused.
   */
  private static Map<String, ModelDocument> catalog = new HashMap<String, ModelDocument>();

  public static ModelDocument lookup(String uri, String language) throws RDFParserException {
    if(_trace_level >= VERBOSE) System.err.println("ModelDocument.lookup(" + uri + ")");
    if(uri == null) throw new RDFParserException("ModelDocument.lookup() error: null URI?");
    ModelDocument md = null;
    // The document is created through the public no-argument constructor of the class Vocabularies
    // maps the URI to. The language is applied only here, so a later call with another language
    // gets the cached instance unchanged. A failed creation is not cached, so the next lookup
    // tries again.
    if(!catalog.containsKey(uri)) {
      Class<ModelDocument> c = Vocabularies.lookup(uri);
      try {
        md = c.newInstance();
        if(language != null) md.setLanguage(language);
        catalog.put(uri, md);
      }
      catch(IOException e) {
        e.printStackTrace();
        throw new RDFParserException("ModelDocument.lookup() error!");
      }
      catch(ModelException e) {
        e.printStackTrace();
        throw new RDFParserException("ModelDocument.lookup() error!");
      }
      catch(InstantiationException e) {
        e.printStackTrace();
        throw new RDFParserException("ModelDocument.lookup() error!");
      }
      catch(IllegalAccessException e) {
        e.printStackTrace();
        throw new RDFParserException("ModelDocument.lookup() error!");
      }
    }
    else md = catalog.get(uri);
    return md;
  }

  public static ModelDocument lookup(String uri) throws RDFParserException {
    return lookup(uri, null);
  }
}
