/*
 * Checks the Parser of a loaded FOAF document. parseURI splits a prefixed name or a full URI into
 * namespace, full URI and local term, and fullURIMap rewrites map keys into full URIs. A prefix
 * unknown to the document must raise RDFParserException.
 */
package org.altavan.rdf.model.rdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Name resolution through the parser of a loaded document.
 */
public class ParserTest {

  private static final String FOAF = Vocabularies.FOAF.getURI();
  private static final String GEO = Vocabularies.WGS84_GEO_POSITIONING.getURI();

  /**
   * Compares the three parts of a parse result under the Parser.NAMESPACE, Parser.URI and
   * Parser.TERM keys.
   */
  private static void assertParts(Map<String, String> parts, String namespace, String uri, String term) {
    assertEquals(namespace, parts.get(Parser.NAMESPACE));
    assertEquals(uri, parts.get(Parser.URI));
    assertEquals(term, parts.get(Parser.TERM));
  }

  @Test
  public void parseURIResolvesPrefixedNamesAndURIs() throws Exception {
    Parser parser = ModelDocument.lookup(FOAF).parser();
    assertParts(parser.parseURI("foaf:Person"), FOAF, FOAF + "Person", "Person");
    // Prefixes resolve regardless of case.
    assertParts(parser.parseURI("FOAF:Person"), FOAF, FOAF + "Person", "Person");
    assertParts(parser.parseURI(GEO + "lat"), GEO, GEO + "lat", "lat");
    assertParts(parser.parseURI(FOAF + "knows"), FOAF, FOAF + "knows", "knows");
    // A URI outside the known vocabularies is split after its last '/' or '#'.
    assertParts(parser.parseURI("https://schema.org/Person"), "https://schema.org/",
        "https://schema.org/Person", "Person");
    assertParts(parser.parseURI("urn:example:terms#Thing"), "urn:example:terms#",
        "urn:example:terms#Thing", "Thing");
    try {
      // "nope" is neither a declared prefix nor a full URI, so it is rejected.
      parser.parseURI("nope:Thing");
      fail("an unknown prefix is resolved");
    }
    catch(RDFParserException e) {
    }
  }

  @Test
  public void fullURIMapRewritesKeys() throws Exception {
    Parser parser = ModelDocument.lookup(FOAF).parser();
    Map<String, String> data = new HashMap<String, String>();
    data.put("foaf:name", "n");
    data.put(FOAF + "knows", "k");
    Map<String, String> expected = new HashMap<String, String>();
    expected.put(FOAF + "name", "n");
    expected.put(FOAF + "knows", "k");
    // Keys become full URIs and the values are kept. Keys that are already full stay the same.
    assertEquals(expected, parser.fullURIMap(data));
  }
}
