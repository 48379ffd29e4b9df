/*
 * Keeps List<LetterAttachmentsBean> so LetterAttachmentsRunnable can read its type field when
 * parsing.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import au.gov.welsarix.application.portal.beans.LetterAttachmentsBean;

import java.util.List;

import unnamed.TypeToken;

final class LetterAttachmentListType extends TypeToken<List<LetterAttachmentsBean>> {
}
