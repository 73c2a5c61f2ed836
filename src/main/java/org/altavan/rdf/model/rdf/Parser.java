/*
 * Answers queries against one loaded Jena model: subjects of a given rdf:type, values of a
 * property on a subject, and splitting a term into namespace, full URI and local term. The
 * constructor copies the model's prefix declarations into maps so that parseURI can expand
 * prefixed names such as 'foaf:name'. Query results are maps keyed by URI, blank node id or
 * literal, so repeated statements collapse into one entry.
 */
package org.altavan.rdf.model.rdf;

import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.vocabulary.RDF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * RDF ontology model helper class to deal with extraction of information
 * and handling of URIs.
 */
public class Parser {

  private static final Boolean _debug = false;
  private Model model = null;
  
  /**
   * Prefix to namespace, used by parseURI; namespaces holds the inverse pairing.
   */
  private Map<String, String> qnames = new HashMap<String, String>();
  private Map<String, String> namespaces = new HashMap<String, String>();

  public Parser(Model model) {
    this.model = model;
    //Information from the RDF model defining qnames i.e. namespace prefixes
    Set<Entry<String, String>> prefixNsPairs = model.getNsPrefixMap().entrySet();
    Iterator<Entry<String, String>> prefixNsIterator = prefixNsPairs.iterator();
    while(prefixNsIterator.hasNext()) {
      Entry<String, String> entry = prefixNsIterator.next();
      qnames.put(entry.getKey(), entry.getValue());
      namespaces.put(entry.getValue(), entry.getKey());
      if(_debug) {
        System.out.print("prefix: " + entry.getKey());
        System.out.println(", namespace: " + entry.getValue());
      }
    }
  }
  
  //
  // Methods...
  //
  public Map<String, String> subjectsOfType(String typeURI) throws RDFParserException {
    if(model == null)
      throw new RDFParserException("RDF model not loaded! Call loadModel()!");
    Map<String, String> subjects = new HashMap<String, String>(); 
    // Named subjects map their URI to their local name; blank nodes have no URI, so the node id
    // serves as both key and value.
    StmtIterator statements = model.listStatements(null, RDF.type, model.createResource(typeURI));
    while(statements.hasNext()) {
      Statement statement = statements.nextStatement();
      Resource subject = statement.getSubject();
      String key, value;
      if(subject.isAnon()) {
        value = subject.getId().toString();
        key = value;
      }
      else {
        key = subject.getURI();
        value = subject.getLocalName();
      }
      subjects.put(key, value);
    }
    return subjects;
  }
  
  public Map<String, String> getPropertyValues(String subjectURI, String propertyURI) throws RDFParserException {
    return getPropertyValues(subjectURI, propertyURI, null, false);
  } 
  public Map<String, String> getPropertyValues(String subjectURI, String propertyURI, 
                                                                  Boolean fullId) throws RDFParserException {
    return getPropertyValues(subjectURI, propertyURI, null, fullId);
  }
  public Map<String, String> getPropertyValues(String subjectURI, String propertyURI, 
                                                String language, Boolean fullId) throws RDFParserException {
    if(model == null)
      throw new RDFParserException("RDF model not loaded! Call loadModel()!");
    Map<String, String> values = new HashMap<String, String>(); 
    StmtIterator statements = 
        model.listStatements(model.createResource(subjectURI), model.createProperty(propertyURI), (RDFNode) null);
    while(statements.hasNext()) {
      Statement statement = statements.nextStatement();
      RDFNode object = statement.getObject();
      String key = null, value = null;
      if(object.isLiteral()) {
        Literal literal = object.asLiteral();
        String lang = literal.getLanguage();
        // A literal is kept when it has no language tag, no language was requested, or its tag
        // begins with the requested code, so 'en' also matches 'en-GB'. Skipped literals leave key
        // null and add nothing.
        if(lang.isEmpty() || language == null || (lang.startsWith(language))) {
          key = literal.toString();
          // For literals, fullId only chooses the full string form over the lexical form.
          if(fullId) {
            value = literal.toString();
          }
          else {
            value = literal.getLexicalForm();
          }
        }
      }
      else {
        Resource obj_res = object.asResource();
        if(object.isAnon()) {
          value = obj_res.getId().toString();
          key = value;
        }
        else {
          key = obj_res.getURI();
          // parseURI returns an http(s) or urn URI unchanged as URI, so fullId yields the complete
          // URI instead of the local name.
          if(fullId) {
            Map<String, String> parts = this.parseURI(obj_res.getURI());
            value = parts.get(URI);
          }
          else {
            value = obj_res.getLocalName();
          }
        }
      }
      if(key != null) values.put(key, value);
    }
    return values;
  }
  
  //
  // URI handling...
  //
  public static final String NAMESPACE = "Namespace";
  public static final String URI = "URI";
  public static final String TERM = "Term";
  
  public Map<String, String> parseURI(String uri) throws RDFParserException {
    if(model == null)
      throw new RDFParserException("RDF model not loaded! Call loadModel()!");
    Map<String, String> results = new HashMap<String, String>();
    // Splitting on ':' separates a scheme or prefix from the rest; a string with no colon returns
    // an empty map, so callers reading NAMESPACE get null.
    String[] part = uri.split(":");
    if(part.length > 1) {
      // Prefixes are lowercased before matching, so only lowercase prefixes declared in the model
      // can resolve. Any scheme other than "http", "https" and "urn" takes this branch.
      String qname = part[0].toLowerCase();
      String tail = "";
      for(int i = 1; i < part.length; i++) tail += part[i];
      // Are we dealing with a case for full http resolution or qname?
      if(!qname.equals("http") && !qname.equals("https") && !qname.equals("urn")) {
        //must be random qname, check if it's a known one...
        if(qnames.containsKey(qname)) {
          String ns = qnames.get(qname);
          results.put(NAMESPACE, ns);
          results.put(URI, ns + tail);
          results.put(TERM, tail);
          return results;
        }
        throw new RDFParserException("Don't recognize XML QName: '" + qname + "'?");
      }
      else {
        //must be complete HTTP(S) or URN URI...
        String[] hashpart = uri.split("#");
        String ns;
        if(hashpart.length > 1) {
          ns = hashpart[0] + "#";
          results.put(TERM, hashpart[1]);
        }
        else {
          ns = uri.substring(0, uri.lastIndexOf('/') + 1);
          results.put(TERM, uri.substring(uri.lastIndexOf('/') + 1));
        }
        results.put(NAMESPACE, ns);
        results.put(URI, uri);
        return results;
      }
    }
    return results;
  }

  /**
   * Rekeys the map by the expanded URI of each key; keys without a colon end up under a null key,
   * and keys that expand to the same URI overwrite each other.
   */
  public Map<String, String> fullURIMap(Map<String, String> data_map) throws RDFParserException {
    Map<String, String> remapped = new HashMap<String, String>();
    for(String key: data_map.keySet()) {
      Map<String, String> parts = parseURI(key);
      remapped.put(parts.get(URI), data_map.get(key));
    }
    return remapped;
  }
}
